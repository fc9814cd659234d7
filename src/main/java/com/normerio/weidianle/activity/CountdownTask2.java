package com.normerio.weidianle.activity;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {

	final CountdownClickListener owner;

	CountdownTask2(CountdownClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Timer ticks run on a background thread, so button changes are posted to the UI thread.
		owner.activity.runOnUiThread(new CountdownRunnable(this));
	}
}
