/*
 * When its radio becomes checked, this listener relabels the shared pay button as a confirmation
 * and installs OrderDetailsConfirmClickListener on it, replacing whatever click listener another
 * payment radio set before.
 */
package com.normerio.weidianle.activity;

import android.widget.CompoundButton;

class ConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderDetailsActivity activity;

    ConfirmCheckedListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.payButton.setText("确认");
            activity.payButton.setOnClickListener(new OrderDetailsConfirmClickListener(ConfirmCheckedListener.this));
        }
    }
}
