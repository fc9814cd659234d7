/*
 * Handles the registration submit. After the activity's own input check passes, a code must have
 * been requested and the trimmed typed code must equal it before register is called.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 注册事件点击按钮监听器
 *
 */
class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            // A null or empty verifyCode means the get-code button was never tapped with a valid
            // number, so the user is asked to request a code.
            if (activity.verifyCode != null && !"".equals(activity.verifyCode)) {
                // Example: a code of 123456 typed as " 123456 " passes because the input is
                // trimmed.
                if (activity.verifyCodeEdit.getText().toString().trim().equals(activity.verifyCode)) {
                    activity.register();
                } else {
                    Toast.makeText(activity, "您输入的验证码有误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "请点击获取输入码，并输入正确的验证码",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
