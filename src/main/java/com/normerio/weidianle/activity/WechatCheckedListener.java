/*
 * When its radio becomes checked, this listener labels the shared pay button for paying now and
 * binds it to WechatPayClickListener, replacing whatever listener another payment radio set.
 */
package com.normerio.weidianle.activity;

import android.widget.CompoundButton;

class WechatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderDetailsActivity activity;

    WechatCheckedListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.payButton.setText("现在去支付");
            activity.payButton.setOnClickListener(new WechatPayClickListener(WechatCheckedListener.this));
        }
    }
}
