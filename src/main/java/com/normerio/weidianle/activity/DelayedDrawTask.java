/*
 * Timer task that sends message 2 to the lucky-pan activity's handler, so the draw result is shown
 * by the handler rather than on the Timer's own thread.
 */
package com.normerio.weidianle.activity;

import java.util.TimerTask;

class DelayedDrawTask extends TimerTask {
	final LuckyPanHandler handler;
	
	DelayedDrawTask(LuckyPanHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.handler.sendEmptyMessage(2);
	}
}
