/*
 * Opens the product description page for the current rebate item, passing its productId through
 * the details activity's shared bundle, with a magnify transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class RebateDetailsProductClickListener implements View.OnClickListener {

    final RebatesDetailsActivity activity;

    RebateDetailsProductClickListener(RebatesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(),
                ProductDescribeActivity.class);
        activity.bundle.putString("productId", activity.productDetails.get("productId"));
        // The whole shared bundle is passed, so keys that an earlier order click put into it
        // travel along too.
        i.putExtras(activity.bundle);
        activity.startActivity(i);
        // 界面转场动画
        activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
    }
}
