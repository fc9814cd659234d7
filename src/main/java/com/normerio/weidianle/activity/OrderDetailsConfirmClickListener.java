/*
 * Confirms cash on delivery from the details screen. It reaches the owning activity through the
 * checked listener's activity field and updates the order to status "1" with payment way "3".
 */
package com.normerio.weidianle.activity;

import android.view.View;

class OrderDetailsConfirmClickListener implements View.OnClickListener {
    private final ConfirmCheckedListener checkedListener;

    OrderDetailsConfirmClickListener(ConfirmCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onClick(View v) {
        checkedListener.activity.updateOrderStatus(checkedListener.activity.orderId, "1", "3");// 更新订单状态
    }
}
