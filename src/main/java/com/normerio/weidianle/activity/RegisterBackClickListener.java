/*
 * Closes the registration screen from its back button.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 点击返回按钮动作监听器
 *
 */
class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Set after finish so the shrink animation applies to leaving this screen; no confirmation
        // is asked.
        activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    }

}
