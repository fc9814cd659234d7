package com.normerio.weidianle.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    RefreshClickListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress();
    }
}
