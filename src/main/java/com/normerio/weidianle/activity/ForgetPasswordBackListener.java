/*
 * Closes the forgot-password screen on back click with the push-right transition, the same pair
 * used when the reset succeeds.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * Return to the previous page if user click the "BACK" button.
 *
 */
class ForgetPasswordBackListener implements View.OnClickListener {

    final ForgetPasswordActivity   activity;

    ForgetPasswordBackListener (ForgetPasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View view) {

        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

}
