/*
 * Closes ShopProductActivity when the bound view is clicked. It finishes without setting a result
 * and uses the shrink-fade animations for the exit.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class ShopProductBackClickListener implements View.OnClickListener {
    final ShopProductActivity activity;

    ShopProductBackClickListener(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }
}
