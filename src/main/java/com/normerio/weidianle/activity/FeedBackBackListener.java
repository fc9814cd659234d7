/*
 * Closes the feedback screen when the back control is clicked, with the same shrink-and-fade exit
 * animation the account safety screen uses.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * Return to the previous page if user clicked the "BACK" button.
 *
 */
class FeedBackBackListener implements View.OnClickListener {

    final FeedBackActivity   activity;

    FeedBackBackListener (FeedBackActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View v) {

        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);

    }

}
