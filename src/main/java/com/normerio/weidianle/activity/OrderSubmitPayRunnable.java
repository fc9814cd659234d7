/*
 * Calls the Alipay PayTask with payInfo and posts the returned string to mainHandler as code 3,
 * where OrderSubmitHandler turns its status into a toast. pay returns only after payment ends, so
 * the result travels back through the handler.
 */
package com.normerio.weidianle.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * "提交订单"页面支付Runnable接口OrderSubmitPayRunnable
 */
class OrderSubmitPayRunnable implements Runnable
{
    private final OrderSubmitActivity activity;
    private final String payInfo;
	
	/**
     * 构造方法OrderSubmitPayRunnable(订单支付接口)
     * @param activity OrderSubmitActivity
     * @param info String
     */
	OrderSubmitPayRunnable(OrderSubmitActivity activity,String info)
    {
		this.activity = activity;
		this.payInfo = info;
    }

	@Override
	public void run()
	{	
		@SuppressWarnings("deprecation") PayTask alipay = new PayTask(this.activity);
		String result = alipay.pay(this.payInfo);
		
		Message msg = new Message();
		msg.what = 3;
		msg.obj = result;
		this.activity.mainHandler.sendMessage(msg);
	}
}
