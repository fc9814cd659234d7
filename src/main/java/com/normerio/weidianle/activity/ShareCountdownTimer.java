/*
 * While running, the timer keeps the detail activity's share button unclickable with a
 * seconds-left label and focused background; on finish it restores the share text, clickability
 * and normal background.
 */
package com.normerio.weidianle.activity;

import android.os.CountDownTimer;

import com.normerio.weidianle.R;

/**
 * 分享按钮倒计时
 */
class ShareCountdownTimer extends CountDownTimer {


	final SpreadDetilsActivity activity;

	public ShareCountdownTimer(SpreadDetilsActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.shareButton.setText("立即分享");
		activity.shareButton.setClickable(true);
		activity.shareButton.setBackgroundResource(R.drawable.btn_bg_code);
	}

	@Override
	public void onTick(long t) {
		activity.shareButton.setClickable(false);
		// t is milliseconds left and integer division truncates, so 4999 shows 4 seconds.
		activity.shareButton.setText("亲阅读一下吧！" + (t / 1000) + "秒后可分享");
		activity.shareButton.setBackgroundResource(R.drawable.btn_bg_focused);
	}
}
