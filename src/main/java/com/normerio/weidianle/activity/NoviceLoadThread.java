/*
 * Background thread that only posts code 0 to the activity's handler, which then decodes and sets
 * the guide images.
 */
package com.normerio.weidianle.activity;

class NoviceLoadThread extends Thread {
	final NoviceActivity activity;
	NoviceLoadThread(NoviceActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
