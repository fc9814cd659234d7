package com.normerio.weidianle.activity;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final OrderAddressListHandler handler;

    RetryClickListener2(OrderAddressListHandler paramhand) {
        handler = paramhand;
    }

    @Override
    public void onClick(View v) {
        // The retry view is hidden before reloading; a later code 1 or 2 shows it again.
        handler.activity.emptyView.setVisibility(View.GONE);
        handler.activity.loadAddresses();
    }

}
