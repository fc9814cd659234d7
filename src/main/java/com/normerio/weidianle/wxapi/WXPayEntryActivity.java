/*
 * Receives WeChat payment results and shows a toast for each outcome. On success it also sends an
 * order-status update for the order id saved in the location_WXpay preferences. The update's reply
 * goes to OrderStatusCallback, which posts network-failure codes to handler for WXPayEntryHandler
 * to toast. The activity finishes right after starting the request, so it does not wait for the
 * reply.
 */
package com.normerio.weidianle.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.normerio.weidianle.tool.HttpRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private SharedPreferences prefs;
	/**
	 * Holds the last order id read on a successful payment; it starts empty.
	 */
	private String orderId = "";
	
	Handler handler = new WXPayEntryHandler(this);
	boolean showNetworkToast = true;
	
	/**
	 * Passes the three values as parameters of a post request, whose reply is handled by
	 * OrderStatusCallback.
	 */
	public void updateOrderStatus(String orderId, String orderStatus, String sellWay){
      HttpRequest httpRequest = new HttpRequest(this);
      httpRequest.addParam("orderId", orderId);
      httpRequest.addParam("orderStatus", orderStatus);
	  httpRequest.addParam("sellWay", sellWay);
      httpRequest.request("http://w.shopapp.example/shopapp/index_updateOrderStatusAndSellWay.do", "post", new OrderStatusCallback(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("com.normerio.weidianle.wxapi.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		
		String result = "";
		
		// 5: WeChat pay response
		if (resp.getType() == 5) {
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					result = "支付成功";
					Toast.makeText(this, result, Toast.LENGTH_LONG).show();
					//修改订单状态
					prefs = this.getSharedPreferences("location_WXpay", Context.MODE_PRIVATE);
					// With no saved order id the status update is skipped, though the success
					// toast has already been shown.
					if(prefs != null && !"".equals(prefs.getString("orderId", ""))){
						orderId = prefs.getString("orderId", "");
						updateOrderStatus(orderId, "7", "2");
					}
					this.finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = "支付取消";
					Toast.makeText(this, result, Toast.LENGTH_LONG).show();
					this.finish();
					break;
				case BaseResp.ErrCode.ERR_COMM:
					result = "支付失败";
					Toast.makeText(this, result, Toast.LENGTH_LONG).show();
					this.finish();
					break;
				default:
					result = "未知错误";
					Toast.makeText(this, result, Toast.LENGTH_LONG).show();
					this.finish();
					break;
			}
		}
	}
}
