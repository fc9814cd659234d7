/*
 * Click handler for a row's delete button. It stores the row's position and order id on the
 * adapter, then opens the delete prompt; ConfirmDeleteClickListener later reads pendingOrderId to
 * delete that order.
 */
package com.normerio.weidianle.adapter;

import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;

import java.util.Map;

class DeleteOrderClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    private final int position;

    DeleteOrderClickListener(OrderListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.pendingPosition = position;
        owner.pendingOrderId = (String) ((Map) owner.orders.get(position)).get("orderId");
        // Dialog width is screenWidth / 6 * 5 in integer division, so 720 gives 600.
        owner.showDeleteDialog("确定要删除此订单吗?", Gravity.CENTER, null, null, owner.screenWidth / 6 * 5, R.layout.dialog_tips_mid, R.id.tvId, 0);
    }
}
