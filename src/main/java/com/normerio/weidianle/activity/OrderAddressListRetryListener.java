/*
 * Tap handler for the address list's retry view, set by the handler on code 1; it reaches the
 * activity through the handler it holds.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class OrderAddressListRetryListener implements View.OnClickListener {

    final OrderAddressListHandler handler;

    OrderAddressListRetryListener(OrderAddressListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The retry view is hidden before reloading; a later code 1 or 2 shows it again.
        handler.activity.emptyView.setVisibility(View.GONE);
        handler.activity.loadAddresses();
    }

}
