/*
 * Confirm button of the submit dialog. It calls submitOrder on the activity and then dismisses the
 * dialog, so the request starts before the dialog closes.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * "提交订单"页面确认按钮事件接口OrderSubmitConfirmListener
 */
class OrderSubmitConfirmListener implements View.OnClickListener
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitConfirmListener(提交订单提交事件接口)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitConfirmListener(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 订单提交监听器
	 * @param v View
	 */
	@Override
	public void onClick(View v)
	{
		this.activity.submitOrder();
		this.activity.dialog.dismiss();
	}
}
