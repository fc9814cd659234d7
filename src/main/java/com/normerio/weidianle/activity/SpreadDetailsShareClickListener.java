/*
 * Starts a WeChat Moments share through the activity and then arms a one-second countdown. The
 * task and its remaining seconds are stored on SpreadDetilsActivity, where the timer task and its
 * ticks reach them.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 点击后启动倒计时的监听器
 */
class SpreadDetailsShareClickListener implements View.OnClickListener {

	final SpreadDetilsActivity activity;

	SpreadDetailsShareClickListener(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatMoments();
		// A new task is created per tap; the activity field keeps only the latest one.
		activity.refreshTask = new SpreadDetailsCountdownTask(this);
		// Starting at 1 with an immediate first run, the first tick blocks clicks and the tick a
		// second later re-enables the button.
		activity.remainingSeconds = 1;
		// Runs on the activity's shared timer with no delay and a 1000 ms period.
		activity.timer.schedule(activity.refreshTask, 0, 1000);
	}
}
