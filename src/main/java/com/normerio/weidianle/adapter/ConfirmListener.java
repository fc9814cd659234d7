/*
 * Handles the confirm button of the receipt dialog by closing the adapter's dialog, then sending
 * the receipt confirmation for pendingOrderId, or showing an error toast when that id is null or
 * empty.
 */
package com.normerio.weidianle.adapter;

import android.view.View;
import android.widget.Toast;

class ConfirmListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	ConfirmListener(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.dismiss();
		if (adapter.pendingOrderId != null && !"".equals(adapter.pendingOrderId)) {
			OrderListAdapter.requestConfirmReceipt(adapter, adapter.pendingOrderId);
		} else {
			Toast.makeText(adapter.context, "未知错误", Toast.LENGTH_SHORT).show();
		}
	}
}
