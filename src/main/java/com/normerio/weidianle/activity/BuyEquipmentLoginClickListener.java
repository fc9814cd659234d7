/*
 * Opens LoginActivity on click. Unlike the close listener, it does not finish the exchange screen.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

class BuyEquipmentLoginClickListener implements View.OnClickListener {
    final BuyEquipmentActivity activity;

    BuyEquipmentLoginClickListener(BuyEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, LoginActivity.class);
        activity.startActivity(it);
    }
}
