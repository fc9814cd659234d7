/*
 * Handles the back control on the order details screen: it closes the activity with a cancelled
 * result whose intent targets OrderListActivity, then plays the shrink-fade transition.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class BackClickListener implements View.OnClickListener {
    private final OrderDetailsActivity activity;

    BackClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.finish();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.overridePendingTransition(R.anim.shrink_fade_in,
                R.anim.shrink_fade_out);
    }
}
