/*
 * Click handler that dismisses the update screen's dialog; activity.dialog is used without a null
 * check, so it must be assigned first.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final OrderAddressUpdateActivity activity;
    
    DismissClickListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
    
}
