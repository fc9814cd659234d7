/*
 * Toggles whether the edited address is the default one. Each tap flips defaultChecked, swaps the
 * check icon and sets isDefault to "1" or "0", keeping all three in step for the later save.
 */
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
        // The branch is chosen by defaultChecked alone, so the flag must start in agreement with
        // the icon first shown.
        if (!activity.defaultChecked) {
            activity.defaultCheckIcon
                    .setImageResource(R.drawable.icon_checked);
            activity.defaultChecked = true;
            activity.isDefault = "1";
        } else {
            activity.defaultCheckIcon.setImageResource(R.drawable.set_default);
            activity.defaultChecked = false;
            activity.isDefault = "0";
        }
    }
}
