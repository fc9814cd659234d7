/*
 * Closes ShakeForAdvActivity when the bound view is clicked. It finishes without setting a result
 * and slides the screen out with the push-right animations.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class ShakeCloseClickListener implements View.OnClickListener {
    final ShakeForAdvActivity activity;

    ShakeCloseClickListener(final ShakeForAdvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
