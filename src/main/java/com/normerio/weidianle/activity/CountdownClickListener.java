/*
 * On click, cancels the running countdown, resets the count to 1 and schedules a new task on the
 * shared timer, firing at once and then every second.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class CountdownClickListener implements View.OnClickListener {

	final RebatesDetailsActivity activity;

	CountdownClickListener(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelCountdown();
		activity.countdownTask = new RebatesDetailsCountdownTask(this);
		activity.countdownSeconds = 1;
		activity.timer.schedule(activity.countdownTask, 0, 1000);
	}
}
