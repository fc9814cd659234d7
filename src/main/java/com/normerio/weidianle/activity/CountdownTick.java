/*
 * Each run checks the activity's remainingSeconds: at zero or below it makes the share button
 * enabled and clickable and cancels refreshTask, otherwise it keeps the button unclickable.
 */
package com.normerio.weidianle.activity;

/**
 * 倒计时描述
 */
class CountdownTick implements Runnable {
	final SpreadDetailsCountdownTask task;

	CountdownTick(SpreadDetailsCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.listener.activity.remainingSeconds <= 0) {
			task.listener.activity.shareButton.setEnabled(true);
			task.listener.activity.shareButton.setClickable(true);
			task.listener.activity.refreshTask.cancel(); // 停止定时器
		} else {
			task.listener.activity.shareButton.setClickable(false);
		}
		// The counter drops after the check, so a run that sees 1 leaves 0 and the following run
		// enables sharing.
		task.listener.activity.remainingSeconds--;
	}
}
