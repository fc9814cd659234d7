package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class OrderAddressUpdateDefaultListener implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateDefaultListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isDefaultChanged) {
            activity.defaultCheckIcon
                    .setImageResource(R.drawable.icon_checked);
            activity.isDefaultChanged = true;
            activity.isDefault = "1";
        } else {
            activity.defaultCheckIcon.setImageResource(R.drawable.set_default);
            activity.isDefaultChanged = false;
            activity.isDefault = "0";
        }
    }
}
