/*
 * Applies a chosen status filter. The clicked position becomes statusIndex, the filter label is
 * updated, the popup is closed and the order list is reloaded.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * "订单"页面选择订单状态事件接口: 按所选状态重新加载订单
 */
class OrderStatusItemClickListener implements AdapterView.OnItemClickListener {
	private final OrderListActivity activity;

	OrderStatusItemClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes STATUS_TEXTS and STATUS_VALUES directly, so the popup rows must
		// keep the same order as those arrays.
		activity.statusIndex = position;
		activity.statusFilterText.setText(OrderListActivity.STATUS_TEXTS[position]);
		activity.statusPopup.dismiss();
		activity.loadOrders();
	}
}
