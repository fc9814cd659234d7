/*
 * Resets the password on click only when the activity's input checks pass and the typed code
 * equals the code last generated. A missing code and a mismatch each get their own toast.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Submit user's request to reset the password if all of the input is valid.
 *
 */
class ForgetPasswordSubmitListener implements View.OnClickListener {

    final ForgetPasswordActivity   activity;

    ForgetPasswordSubmitListener (ForgetPasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View view) {

        if (activity.validateInput()) {

            if (activity.smsCode == null || "".equals(activity.smsCode)) {

                Toast.makeText(activity, "请点击获取输入码，并输入正确的验证码", Toast.LENGTH_SHORT).show();
            } else if (activity.codeEdit.getText().toString().trim().equals(activity.smsCode)) {

                activity.resetPassword();
            } else {

                Toast.makeText(activity, "您输入的验证码有误", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
