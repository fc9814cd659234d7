/*
 * Click handler for an order row that opens DisplayReturnAddress and passes only that order's id
 * in the extras. The position is fixed at construction and read from owner.orders at click time;
 * startActivity is used, so no result comes back.
 */
package com.normerio.weidianle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.normerio.weidianle.activity.DisplayReturnAddress;

import java.util.Map;

class DisplayAddressClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    private final int position;

    DisplayAddressClickListener(OrderListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
	    Intent intent = new Intent(owner.context, DisplayReturnAddress.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderId", (String) ((Map) owner.orders.get(position)).get("orderId"));
		intent.putExtras(bundle);
		owner.context.startActivity(intent);
    }
}
