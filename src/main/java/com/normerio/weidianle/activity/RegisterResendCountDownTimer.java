/*
 * Drives the register screen's code button during a countdown. Each tick disables it and shows the
 * whole seconds left, and onFinish re-enables it with the 重新获取 label and the btn_bg_code
 * background.
 */
package com.normerio.weidianle.activity;

import android.os.CountDownTimer;

import com.normerio.weidianle.R;

class RegisterResendCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;
	
	public RegisterResendCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {

		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.messageButton.setText("重新获取");
		this.activity.messageButton.setClickable(true);
		this.activity.messageButton.setBackgroundResource(R.drawable.btn_bg_code);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.messageButton.setClickable(false);
		// Integer division truncates, so 59,999 ms left shows "59秒重新获取" and the last partial
		// second shows 0.
		this.activity.messageButton.setText(millisUntilFinished / 1000L + "秒重新获取");
		this.activity.messageButton.setBackgroundResource(R.drawable.btn_bg_focused);
	}
}
