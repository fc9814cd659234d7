/*
 * Confirm-button click handler that only delegates to the activity's deleteAddress.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MemberAddressUpdateForProductActivity activity;
    ConfirmClickListener(MemberAddressUpdateForProductActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
		activity.deleteAddress();
    }
}
