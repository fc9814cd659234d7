/*
 * Closes the address edit screen when its close control is tapped and replaces the default exit
 * animation with the shrink-fade pair, which is why overridePendingTransition comes right after
 * finish.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class OrderAddressUpdateCloseListener implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateCloseListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in,
                R.anim.shrink_fade_out);

    }
}
