/*
 * Calls the Alipay PayTask with the stored order string and posts the returned result string to
 * the activity's handler as code 3, with the string in obj. pay returns only once payment ends, so
 * the result reaches the page through the handler rather than as a return value.
 */
package com.normerio.weidianle.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * "订单详情"页面支付Runnable接口OrderDetailsPayRunnable
 */
class OrderDetailsPayRunnable implements Runnable
{
    private final OrderDetailsActivity activity;
    private final String payInfo;
	
	/**
     * 构造方法OrderDetailsPayRunnable(订单支付接口)
     * @param activity OrderDetailsActivity
     * @param info String
     */
	OrderDetailsPayRunnable(OrderDetailsActivity activity,String info)
    {
		this.activity = activity;
		this.payInfo = info;
    }
	
	/**
	 * 函数run: 调用支付同步接口
	 */
	@Override
	public void run()
	{	
		PayTask alipay = new PayTask(this.activity);
		String result = alipay.pay(this.payInfo);
		Message msg = new Message();
		msg.what = 3;
		msg.obj = result;
		this.activity.handler.sendMessage(msg);
	}
}
