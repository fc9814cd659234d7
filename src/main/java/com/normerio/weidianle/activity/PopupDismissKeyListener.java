/*
 * Key listener for the status popup. A menu or back key dismisses the popup and returns true so
 * the key goes no further; every other key returns false and passes through. The key action is not
 * checked, so both the press and the release of those keys reach dismiss.
 */
package com.normerio.weidianle.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 按键关闭弹出窗口的PopupDismissKeyListener接口
 */
class PopupDismissKeyListener implements View.OnKeyListener
{
    private final OrderListActivity activity;
    private final PopupWindow popupWindow;
	
	/**
     * 构造方法PopupDismissKeyListener(按键关闭弹出窗口接口)
     * @param activity OrderListActivity
     * @param popupWindow PopupWindow
     */
	PopupDismissKeyListener(OrderListActivity activity,PopupWindow popupWindow)
    {
		this.activity = activity;
		this.popupWindow = popupWindow;
    }

	/**
	 * 函数onKey: 按下菜单键或返回键时关闭弹出窗口
	 * @param v View
	 * @param keyCode int
	 * @param event KeyEvent
	 * @return boolean
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_BACK))
		{
			this.popupWindow.dismiss();
			handled = true;
		}
		return handled;
	}
}
