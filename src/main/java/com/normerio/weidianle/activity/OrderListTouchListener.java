/*
 * Touch listener whose onTouch always returns false, so every touch passes on to the view's own
 * handling.
 */
package com.normerio.weidianle.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * "订单"页面触碰接口OrderListTouchListener
 */
class OrderListTouchListener implements View.OnTouchListener
{
    private final OrderListActivity activity;
	
	/**
     * 构造方法OrderListTouchListener(触碰接口)
     * @param activity OrderListActivity
     */
	OrderListTouchListener(OrderListActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onTouch: 不消费触碰事件
	 * @param v View
	 * @param event MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
