package com.normerio.weidianle.activity;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    private final ConfirmCheckedListener checkedListener;

    ConfirmClickListener2(ConfirmCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onClick(View v) {
        checkedListener.activity.updateOrderStatus(checkedListener.activity.orderId, "1", "3");// 更新订单状态
    }
}
