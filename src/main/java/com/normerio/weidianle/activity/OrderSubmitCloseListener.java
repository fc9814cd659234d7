/*
 * Closes the order-submit page, with the shrink-fade animation pair applied right after finish so
 * it governs this exit.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * "提交订单"页面关闭界面事件接口OrderSubmitCloseListener
 */
class OrderSubmitCloseListener implements View.OnClickListener
{
    private final OrderSubmitActivity activity;
	
	/**
     * 构造方法OrderSubmitCloseListener(提交订单关闭界面事件接口)
     * @param activity OrderSubmitActivity
     */
	OrderSubmitCloseListener(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 关闭界面监听器
	 * @param v View
	 */
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.shrink_fade_in,R.anim.shrink_fade_out);
	}
}
