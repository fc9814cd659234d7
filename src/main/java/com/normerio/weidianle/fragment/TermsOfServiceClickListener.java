/*
 * Opens TermsServiceActivity from ShopJoinFragment with a magnifying fade transition.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.TermsServiceActivity;

/**
 * 服务条款监听器
 * 
 */
class TermsOfServiceClickListener implements View.OnClickListener {
    final ShopJoinFragment fragment;

    TermsOfServiceClickListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity()
                .getApplicationContext(), TermsServiceActivity.class);
        fragment.startActivity(intent);
        // overridePendingTransition must come right after startActivity for the custom enter and
        // exit animations to replace the default ones.
        fragment.getActivity()
                .overridePendingTransition(R.anim.magnify_fade_in,
                        R.anim.magnify_fade_out);
    }
}
