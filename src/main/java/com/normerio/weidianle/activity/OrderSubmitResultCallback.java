/*
 * Handles the reply to the order-submit request and picks a payment path. Network sentinels map to
 * 504, 505 and 506. Otherwise the body's orderId, orderNumber and sellWay are stored on the
 * activity. sellWay "1" starts Alipay through payOrder, "2" checks WeChat support and posts 2, and
 * "3" posts 1009 for a success toast. Every non-network reply then finishes the page.
 */
package com.normerio.weidianle.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "提交订单"页面服务响应回调接口OrderSubmitResultCallback
 */
class OrderSubmitResultCallback implements ResponseCallback
{
    private final OrderSubmitActivity activity;

	/**
	 * 构造方法OrderSubmitResultCallback(订单支付信息请求服务回调接口)
	 * @param activity OrderSubmitActivity
     */
	OrderSubmitResultCallback(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }
	
	/**
     * 函数onResponse: 响应回调函数
     * @param response String
     */
	@Override
	public void onResponse(String response)
	{
		LoadingDialog.dismissLoading();
		if (response == null)
		{
			this.activity.mainHandler.sendEmptyMessage(505);
		}
		else if (response.equals("networkNone"))
		{
			this.activity.mainHandler.sendEmptyMessage(504);
		}
    	else if (response.equals("networkError"))
		{
    		this.activity.mainHandler.sendEmptyMessage(505);
    	}
		else if (response.equals("networkTimeout"))
		{
			this.activity.mainHandler.sendEmptyMessage(506);
		}
		else
		{
			try
			{
				JSONObject jsonObj = new JSONObject(response);
				this.activity.orderId = jsonObj.getString("orderId");
				this.activity.tradeNo = jsonObj.getString("orderNumber");
				this.activity.orderSellWay = jsonObj.getString("sellWay");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// A sellWay other than "1", "2" or "3" starts no payment but still closes the page
			// below.
			if (this.activity.orderSellWay != null && !"".equals(this.activity.orderSellWay) && "1".equals(this.activity.orderSellWay))
			{
				this.activity.payOrder();
			}
			else if (this.activity.orderSellWay != null && !"".equals(this.activity.orderSellWay) && "2".equals(this.activity.orderSellWay))
			{
				this.activity.wxApi = WXAPIFactory.createWXAPI(this.activity,"YOUR_WECHAT_APP_ID");
				this.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
				// WeChat payment goes ahead only when the installed WeChat reports a support level
				// at or above this constant; otherwise 1414 shows that this version lacks WeChat
				// Pay.
				boolean payFlag = this.activity.wxApi.getWXAppSupportAPI() >= 570425345;
				if (payFlag)
				{
					this.activity.mainHandler.sendEmptyMessage(2);
					String location = "location_WXpay";
					SharedPreferences spLoc = this.activity.getSharedPreferences(location, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = spLoc.edit();
					editor.putString("orderId",this.activity.orderId);
					// orderId is stored under "orderId" in the "location_WXpay" preferences file
					// so it stays available after this page finishes; commit writes synchronously.
					editor.commit();
				}
				else
				{
					this.activity.mainHandler.sendEmptyMessage(1414);
				}
			}
			else if (this.activity.orderSellWay != null && !"".equals(this.activity.orderSellWay) && "3".equals(this.activity.orderSellWay))
			{
				this.activity.mainHandler.sendEmptyMessage(1009);
			}
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.shrink_fade_in,R.anim.shrink_fade_out);
		}
	}
}
