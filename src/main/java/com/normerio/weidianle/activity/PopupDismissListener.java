/*
 * Runs whenever the status popup closes, by any means. It sets the arrow next to statusFilterText
 * back to the drop-down icon, undoing the pulled icon set by OrderListDropClickListener.
 */
package com.normerio.weidianle.activity;

import android.widget.PopupWindow;

import com.normerio.weidianle.R;

/**
 * 弹出窗口关闭监听的PopupDismissListener接口
 */
class PopupDismissListener implements PopupWindow.OnDismissListener
{
    private final OrderListActivity activity;
	
	/**
     * 构造方法PopupDismissListener(弹出窗口关闭监听接口)
     * @param activity OrderListActivity
     */
	PopupDismissListener(OrderListActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数onDismiss: 弹出窗口关闭时恢复下拉图标
	 */
	@Override
	public void onDismiss()
	{
		this.activity.setArrowIcon(this.activity.statusFilterText,R.drawable.ic_drop_down);
	}
}
