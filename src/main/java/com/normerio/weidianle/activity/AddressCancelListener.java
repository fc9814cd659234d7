/*
 * Leaves the add-address form without saving. It reopens the address list with the extras this
 * screen received, finishes the activity and plays the shrink-fade transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 地址新增 - 返回地址列表的点击事件
 */
class AddressCancelListener implements View.OnClickListener {
    final MemberAddressAddActivity activity;

    AddressCancelListener(MemberAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MemberAddressListActivity.class);
        intent.putExtras(activity.extras);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }
}
