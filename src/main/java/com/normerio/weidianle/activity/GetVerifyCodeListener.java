/*
 * For a valid mobile number, generates a six-digit code, starts both timers and sends the code;
 * otherwise shows a toast.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.tool.InputValidator;

/**
 * Validate the phone number when the user asks for a verify code,
 * a new code is generated and sent to the phone if it is valid.
 *
 */
class GetVerifyCodeListener implements View.OnClickListener {

    final ForgetPasswordActivity   activity;

    GetVerifyCodeListener (ForgetPasswordActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void onClick (View view) {

        if (InputValidator.isMobileNumber(activity.phoneEdit.getText().toString().trim())) {

            // Stored before sending so the submit check and the SMS receiver compare against it.
            activity.smsCode = InputValidator.generateCode(6);

            // Both timers start before the send, so the wait and the expiry run from this click
            // even if sending fails.
            activity.threeMinuteTimer.start();
            activity.tenMinuteTimer.start();

            activity.sendSmsCode(activity.smsCode);

        } else  {

            Toast.makeText(activity, "请正确填写手机号", Toast.LENGTH_SHORT).show();
        }

    }

}
