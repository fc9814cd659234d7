/*
 * Closes the feedback activity's dialog and then lets the content edit box take focus again.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * Dismiss the dialog,
 * and make <i>contentEdit</i> focusable again.
 *
 */
class DismissDialogFocusListener implements View.OnClickListener {

    final FeedBackActivity   activity;

    DismissDialogFocusListener (FeedBackActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View v) {

        activity.dialog.dismiss();

        // Only makes the box focusable; it does not request focus.
        activity.contentEdit.setFocusable(true);

    }

}
