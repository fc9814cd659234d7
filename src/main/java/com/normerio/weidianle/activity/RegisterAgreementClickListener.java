/*
 * Opens the registration agreement page from the register form with a magnify transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 注册协议按钮点击事件监听器
 *
 */
class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                RegisterAgreementActivity.class);
        // The register activity is not finished, so closing the agreement returns the user to the
        // form.
        activity.startActivity(intent);
        // 界面转场动画
        activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
    }

}
