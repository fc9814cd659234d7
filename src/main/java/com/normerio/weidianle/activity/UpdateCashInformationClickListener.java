/*
 * Submits the cash information only when validateInput returns true. A false result stops before
 * submitInfo, so nothing is sent.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class UpdateCashInformationClickListener implements View.OnClickListener {
    final UpdateCashInformationActivity activity;

    UpdateCashInformationClickListener(UpdateCashInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitInfo();
        }
    }
}
