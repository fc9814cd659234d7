/*
 * Handles the back control of ApplyReturnGoodsActivity: it sets a cancelled result, finishes the
 * screen and slides it out with the push-right animations.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class ApplyReturnGoodsBackClickListener implements View.OnClickListener {
    final ApplyReturnGoodsActivity activity;

    ApplyReturnGoodsBackClickListener(final ApplyReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The caller gets no data from this screen and should treat it as cancelled.
        this.activity.setResult(Activity.RESULT_CANCELED, new Intent(this.activity, OrderListActivity.class));
        // setResult has to come before finish, because a result set after the activity has
        // finished is not delivered to the caller.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
