/*
 * Central UI message handler for the order-submit page; the address and result callbacks and the
 * pay runnable post codes to it. Codes 0 and 1 show or hide the address views, 2 starts WeChat
 * payment, and 3 reads the Alipay result. Codes 1009, 1414, 4 and the network codes 504 to 506
 * show toasts. The handler reads fields those callbacks set on the activity, so they must be
 * filled before the matching message is posted.
 */
package com.normerio.weidianle.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import com.normerio.weidianle.tool.PayResult;
import com.normerio.weidianle.wxpay.AccessTokenTask;
import com.normerio.weidianle.wxpay.WxPayOrder;

/**
 * "提交订单"页面消息处理句柄OrderSubmitHandler
 */
@SuppressLint("HandlerLeak") class OrderSubmitHandler extends Handler
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitHandler(订单提交消息处理句柄)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitHandler(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * Dispatches on msg.what; codes not listed are ignored.
	 */
	@SuppressLint("SetTextI18n")
	@SuppressWarnings("Duplicates")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			this.activity.haveNoText.setVisibility(View.GONE);
			this.activity.nameText.setVisibility(View.VISIBLE);
			this.activity.mobileText.setVisibility(View.VISIBLE);
			this.activity.addressText.setVisibility(View.VISIBLE);
			this.activity.nameText.setText(this.activity.receiveName);
			this.activity.mobileText.setText(this.activity.receiveMobile);
			// The four address parts are joined with no separator, so "A", "B", "C" and "D"
			// display as "ABCD".
			this.activity.addressText.setText(this.activity.provinceName + this.activity.cityName + this.activity.countryName + this.activity.fullAddress);
			break;
		case 1:
			this.activity.haveNoText.setVisibility(View.VISIBLE);
			this.activity.nameText.setVisibility(View.GONE);
			this.activity.mobileText.setVisibility(View.GONE);
			this.activity.addressText.setVisibility(View.GONE);
			break;
		case 2:
			// Unit price times quantity from the intent extras: "12.5" and "3" give 37.5. A
			// missing or non-numeric extra throws here.
			double totalPrice = Double.parseDouble(this.activity.intentExtras.getString("productPrice")) * Long.parseLong(this.activity.intentExtras.getString("productNum"));
			this.activity.wxPayOrder = new WxPayOrder(this.activity,this.activity.tradeNo,this.activity.intentExtras.getString("productName"),totalPrice,this.activity.wxApi);
			// tradeNo must already be set, which OrderSubmitResultCallback does before posting 2.
			new AccessTokenTask(Objects.requireNonNull(this.activity.wxPayOrder)).execute();
			break;
		case 1009:
			Toast.makeText(this.activity,"提交成功",Toast.LENGTH_SHORT).show();
			break;
		case 1414:
			Toast.makeText(this.activity,"微信版本不支持微信支付",Toast.LENGTH_SHORT).show();
			break;
		case 3:
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.resultStatus;
			// "9000" counts as paid and triggers updateOrderStatus, "8000" as still being
			// confirmed, and any other status as failed.
			if (TextUtils.equals(resultStatus,"9000"))
			{
				Toast.makeText(this.activity,"支付成功",Toast.LENGTH_SHORT).show();
				this.activity.updateOrderStatus();
			}
			else if (TextUtils.equals(resultStatus,"8000"))
			{
				Toast.makeText(this.activity,"支付结果确认中",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this.activity,"支付失败",Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			Toast.makeText(this.activity,"检查结果为：" + msg.obj,Toast.LENGTH_SHORT).show();
			break;
		case 504:
			// The loaded flag limits network toasts to one until it is set true again.
			if (this.activity.loaded)
			{
				Toast.makeText(this.activity,"您没有打开网络哦",Toast.LENGTH_LONG).show();
				this.activity.loaded = false;
			}
			break;
		case 505:
			if (this.activity.loaded)
			{
				Toast.makeText(this.activity,"连接出错啦",Toast.LENGTH_LONG).show();
				this.activity.loaded = false;
			}
			break;
		case 506:
			if (this.activity.loaded)
			{
				Toast.makeText(this.activity,"网络有点拥堵，请稍后再试",Toast.LENGTH_LONG).show();
				this.activity.loaded = false;
			}
			break;
		}
	}
}
