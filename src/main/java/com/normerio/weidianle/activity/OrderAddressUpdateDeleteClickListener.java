/*
 * Asks for confirmation before an address is deleted by opening the activity's centred tip dialog.
 * This listener sends no request itself.
 */
package com.normerio.weidianle.activity;

import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;

class OrderAddressUpdateDeleteClickListener implements View.OnClickListener {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateDeleteClickListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Integer division runs before the multiplication, so a 1080 px screen gives 1080 / 6 * 5
        // = 900 px for the dialog width.
        activity.showConfirmDialog("确定要删除此收货地址吗？",
                Gravity.CENTER, null, null, activity.screenWidth / 6 * 5,
                R.layout.dialog_tips_mid, R.id.tvId, 0);
    }
}
