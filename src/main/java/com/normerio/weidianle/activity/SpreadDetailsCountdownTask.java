/*
 * Repeating timer task scheduled by SpreadDetailsShareClickListener. Each run wraps itself in a
 * CountdownTick and posts it to the listener's activity.
 */
package com.normerio.weidianle.activity;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
class SpreadDetailsCountdownTask extends TimerTask {

	final SpreadDetailsShareClickListener listener;

	SpreadDetailsCountdownTask(SpreadDetailsShareClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Timer threads must not touch views, so each tick is posted to the UI thread.
		this.listener.activity.runOnUiThread(new CountdownTick(this));
	}
}
