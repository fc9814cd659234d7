/*
 * Pays an order string through the Alipay SDK's PayTask and posts the raw result string to the
 * activity's mainHandler as message 3, so the handler, not this runnable, reads the result.
 */
package com.normerio.weidianle.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable{
	final OrderSubmitForProductActivity activity;
	private final String orderInfo;
	AlipayPayRunnable(OrderSubmitForProductActivity activity,String orderInfo){
		this.activity=activity;
		this.orderInfo=orderInfo;
	}
	@Override
	public void run() {
		PayTask alipay=new PayTask(activity);
		String result=alipay.pay(orderInfo);
		Message msg=new Message();
		msg.what=3;
		msg.obj=result;
		activity.mainHandler.sendMessage(msg);
	}
}
