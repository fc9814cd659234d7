/*
 * Click listener for the status filter: it switches the arrow next to statusFilterText to the
 * pulled icon, then opens the drop-down anchored at the clicked view. PopupDismissListener sets
 * the arrow back when that popup closes.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * "订单"页面点击下拉框事件接口OrderListDropClickListener
 */
class OrderListDropClickListener implements View.OnClickListener
{
    private final OrderListActivity activity;
	
	/**
     * 构造方法OrderListDropClickListener(点击下拉框事件接口)
     * @param activity OrderListActivity
     */
	OrderListDropClickListener(OrderListActivity activity)
    {
		this.activity = activity;
    }

	/**
	 * 函数onClick: 点击下拉框监听器
	 *
	 * @param v View
	 */
	@Override
	public void onClick(View v)
	{
		this.activity.setArrowIcon(this.activity.statusFilterText,R.drawable.ic_pull);
		this.activity.showDropDown(v);
	}
}
