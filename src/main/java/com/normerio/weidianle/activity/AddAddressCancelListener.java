/*
 * Click handler that closes the add-address screen and swaps its exit animation for the
 * shrink-and-fade pair, which must be set right after finish().
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 *  地址取消事件监听.
 */
class AddAddressCancelListener implements View.OnClickListener {

    final OrderAddressAddActivity activity;

    AddAddressCancelListener(OrderAddressAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }

}
