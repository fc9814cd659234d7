/*
 * Click handler that closes the address list screen; calling overridePendingTransition right after
 * finish() replaces that exit with the shrink-and-fade animations.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 *  地址取消事件监听.
 */
class AddressListCloseListener implements View.OnClickListener {

    final OrderAddressListActivity activity;
    
    AddressListCloseListener(OrderAddressListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }

}
