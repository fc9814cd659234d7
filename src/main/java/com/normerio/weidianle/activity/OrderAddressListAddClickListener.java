/*
 * Opens the add-address screen from the address list when its add control is tapped, passing the
 * list's member id along.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 *  新增地址事件监听.
 */
class OrderAddressListAddClickListener implements View.OnClickListener {

    final OrderAddressListActivity activity;
    
    OrderAddressListAddClickListener(OrderAddressListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // A new Intent is built on every tap, so no extras from an earlier launch carry over.
        Intent newAddIntent = new Intent(activity, OrderAddressAddActivity.class);
        // The add screen gets the member id under the "memberId" key. It opens with the magnify
        // animation, while closing uses shrink-fade or push-right.
        newAddIntent.putExtra("memberId", activity.memberId);
        activity.startActivity(newAddIntent);
        activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }

}
