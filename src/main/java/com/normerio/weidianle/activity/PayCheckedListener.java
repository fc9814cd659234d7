/*
 * When its radio becomes checked, this listener labels the shared pay button for paying now and
 * binds it to PayClickListener, replacing the listener any other payment radio installed.
 */
package com.normerio.weidianle.activity;

import android.widget.CompoundButton;

class PayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderDetailsActivity activity;

    PayCheckedListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.payButton.setText("现在去支付");
            activity.payButton.setOnClickListener(new PayClickListener(PayCheckedListener.this));
        }
    }
}
