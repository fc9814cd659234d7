/*
 * Countdown that replaces the activity's expected SMS code with a fresh six-digit value when it
 * runs out, so a code sent earlier no longer matches; ticks do nothing.
 */
package com.normerio.weidianle.activity;

import android.os.CountDownTimer;

import com.normerio.weidianle.tool.InputValidator;

/**
 * Timer to regenerate an verify code,
 * when it finishes the old code no longer matches.
 *
 */
class CodeRegenerateTimer extends CountDownTimer {

    final ForgetPasswordActivity   activity;

    public CodeRegenerateTimer (ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);

        this.activity = activity;

    }

    @Override
    public void onFinish () {

        // Six digits, the same length GetVerifyCodeListener uses.
        activity.smsCode  = InputValidator.generateCode(6);

    }

    @Override
    public void onTick (long millisUntilFinished) { }

}
