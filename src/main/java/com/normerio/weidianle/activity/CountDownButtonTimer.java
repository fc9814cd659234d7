/*
 * Drives the send-code button through its wait. On each tick the button stays unclickable, shows
 * the remaining seconds in its label and uses a focused background. On finish it becomes clickable
 * again with its plain label and code background.
 */
package com.normerio.weidianle.activity;

import android.os.CountDownTimer;

import com.normerio.weidianle.R;

/**
 * Shows the countdown on the SMS verify code button,
 * keeping it unclickable until the timer finishes.
 *
 */
class CountDownButtonTimer extends CountDownTimer {

    final ForgetPasswordActivity   activity;

    public CountDownButtonTimer (ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);

        this.activity    = activity;

    }

    @Override
    public void onFinish () {

        activity.sendCodeButton.setText("重新获取");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_code);

    }

    @Override
    public void onTick (long millisUntilFinished) {

        activity.sendCodeButton.setClickable(false);
        // Whole seconds by integer division, e.g. 59500 ms left shows 59.
        activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒" + "重新获取");
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_focused);

    }

}
