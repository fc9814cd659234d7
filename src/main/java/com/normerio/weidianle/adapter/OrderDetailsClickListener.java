/*
 * Opens OrderDetailsActivity for the order at the position given at bind time, passing that
 * order's orderId under the key "orderId". The adapter's context is cast to Activity to start it
 * for a result with request code 0, so that context must be an Activity.
 */
package com.normerio.weidianle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.normerio.weidianle.activity.OrderDetailsActivity;

import java.util.Map;

/**
 * 订单详情处理
 */
class OrderDetailsClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OrderDetailsClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
		Bundle bundle = new Bundle();
		String orderId = (String) ((Map) adapter.orders.get(position)).get("orderId");
		bundle.putString("orderId", orderId);
		intent.putExtras(bundle);
		((Activity) adapter.context).startActivityForResult(intent, 0);
	}
}
