/*
 * Handles the order-submit reply for OrderSubmitForProductActivity. Failures get the same network
 * codes as the other callbacks. Otherwise it stores orderId, orderNumber (as tradeNo) and sellWay
 * from the JSON, chooses how to pay from sellWay and finishes the activity.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback implements ResponseCallback{
	final OrderSubmitForProductActivity activity;
	OrderSubmitCallback(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(String result) {
		LoadingDialog.dismissLoading();
		if(result==null){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkNone")){
			activity.mainHandler.sendEmptyMessage(504);
		}else if(result.equals("networkError")){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkTimeout")){
			activity.mainHandler.sendEmptyMessage(506);
		}else{
			try {
				JSONObject json=new JSONObject(result);
				// getString throws on a missing key, so any field after the missing one keeps its
				// previous value, and the sellWay check below still runs on whatever orderSellWay
				// holds.
				activity.orderId=json.getString("orderId");
				activity.tradeNo=json.getString("orderNumber");
				activity.orderSellWay=json.getString("sellWay");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A sellWay of "1" calls payOrder and "3" sends 1023 to mainHandler. Any other value
			// starts no payment, but the activity is finished in every case.
			if(activity.orderSellWay!=null && !"".equals(activity.orderSellWay) && "1".equals(activity.orderSellWay)){
				activity.payOrder();///支付宝付款
			}else if(activity.orderSellWay!=null && !"".equals(activity.orderSellWay) && "3".equals(activity.orderSellWay)){
				activity.mainHandler.sendEmptyMessage(1023);///货到付款
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
}
