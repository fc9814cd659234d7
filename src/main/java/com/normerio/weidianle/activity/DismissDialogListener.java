/*
 * Closes the feedback activity's dialog on click, leaving the content box's focus state as it is.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * Dismiss the dialog from view.
 *
 */
class DismissDialogListener implements View.OnClickListener {

    final FeedBackActivity   activity;

    DismissDialogListener (FeedBackActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View v) {

        activity.dialog.dismiss();

    }

}
