/*
 * Closes the account safety screen when its back control is clicked, with a shrink-and-fade exit
 * animation.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * Return to the previous page if <i>back</i> button clicked.
 *
 */
class AccountSafetyBackListener implements View.OnClickListener {

    final AccountSafetyActivity   activity;

    AccountSafetyBackListener (AccountSafetyActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void onClick (View view) {

        activity.finish();
        // Called right after finish() so this animation pair replaces the default exit transition.
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);

    }

}
