package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class CloseClickListener2 implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    CloseClickListener2(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in,
                R.anim.shrink_fade_out);

    }
}
