/*
 * Closes the equipment-exchange screen on click. The transition override follows finish so that
 * the shrink-fade animations replace the default exit animation.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class BuyEquipmentCloseClickListener implements View.OnClickListener {
    final BuyEquipmentActivity activity;

    BuyEquipmentCloseClickListener(BuyEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in,
                R.anim.shrink_fade_out);
    }
}
