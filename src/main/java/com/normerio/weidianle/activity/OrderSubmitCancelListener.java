/*
 * Cancel button of the submit confirmation dialog. It only dismisses the activity's dialog, so no
 * order is sent and the page stays open.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * "提交订单"页面取消按钮事件接口OrderSubmitCancelListener
 */
class OrderSubmitCancelListener implements View.OnClickListener
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitCancelListener(订单提交事件取消接口)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitCancelListener(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 订单确认页面取消按钮监听器
	 * @param v View
	 */
	@Override
	public void onClick(View v)
	{
		this.activity.dialog.dismiss();
	}
}
