/*
 * Wires the delete dialog's confirm button to deleteAddress, which shows a loading dialog and
 * posts the delete request.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class OrderAddressDeleteConfirmListener implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    OrderAddressDeleteConfirmListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress();
    }
}
