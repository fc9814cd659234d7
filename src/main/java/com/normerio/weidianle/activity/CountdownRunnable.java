/*
 * Runs one countdown tick: it locks or unlocks the activity's share button and cancels the task
 * once the count has reached zero.
 */
package com.normerio.weidianle.activity;

class CountdownRunnable implements Runnable {

	final RebatesDetailsCountdownTask owner;

	CountdownRunnable(RebatesDetailsCountdownTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Starting from 1, the first tick makes the button unclickable, drops the count to 0, and
		// the tick a second later re-enables it and cancels the task, leaving the count at -1.
		if (owner.owner.activity.countdownSeconds <= 0) {
			owner.owner.activity.shareButton.setEnabled(true);
			owner.owner.activity.shareButton.setClickable(true);
			owner.owner.activity.countdownTask.cancel();
		} else {
			owner.owner.activity.shareButton.setClickable(false);
		}
		owner.owner.activity.countdownSeconds -= 1;
	}
}
