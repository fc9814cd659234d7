/*
 * Closes the adapter's current dialog without sending any request; showConfirmDialog sets it on
 * the dialog's cancel button.
 */
package com.normerio.weidianle.adapter;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	DialogCancelListener(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		/**
		 * 对话框取消处理
		 */
		adapter.dialog.dismiss();
	}
}
