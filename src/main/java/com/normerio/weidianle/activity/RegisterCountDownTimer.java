/*
 * A CountDownTimer bound to the registration activity; the caller sets its total length and its
 * tick interval.
 */
package com.normerio.weidianle.activity;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 * 
 */
class RegisterCountDownTimer extends CountDownTimer {

	final RegisterActivity activity;

	/**
	 * Both times are in milliseconds, as CountDownTimer expects.
	 */
	public RegisterCountDownTimer(RegisterActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
