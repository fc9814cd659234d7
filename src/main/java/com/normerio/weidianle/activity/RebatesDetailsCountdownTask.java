/*
 * Timer task for a CountdownClickListener that, on each run, posts a CountdownRunnable built from
 * itself to the owner's activity.
 */
package com.normerio.weidianle.activity;

import java.util.TimerTask;

class RebatesDetailsCountdownTask extends TimerTask {

	final CountdownClickListener owner;

	RebatesDetailsCountdownTask(CountdownClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Timer ticks run on a background thread, so button changes are posted to the UI thread.
		owner.activity.runOnUiThread(new CountdownRunnable(this));
	}
}
