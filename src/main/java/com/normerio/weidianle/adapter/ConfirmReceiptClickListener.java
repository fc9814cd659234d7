/*
 * Click handler that asks the user to confirm an order was received. It records the row's position
 * and order id on the adapter, then shows the centred confirmation dialog through the adapter.
 */
package com.normerio.weidianle.adapter;

import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;

import java.util.Map;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    private final int position;

    ConfirmReceiptClickListener(OrderListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // These are stored before the dialog opens, so later handlers act on this row's order.
        owner.pendingPosition = position;
        owner.pendingOrderId = (String) ((Map) owner.orders.get(position)).get("orderId");
        // Width follows the same screenWidth / 6 * 5 rule as the delete prompt.
        owner.showConfirmDialog("是否确定该订单已收货?", Gravity.CENTER, null, null, owner.screenWidth / 6 * 5, 
        		R.layout.dialog_tips_mid, R.id.tvId, 0);
    }

}
