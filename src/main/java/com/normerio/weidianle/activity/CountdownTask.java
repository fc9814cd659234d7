/*
 * Timer task for ProductDetailsActivity that hands each tick to CountdownTickRunnable on the UI
 * thread, because the tick changes views.
 */
package com.normerio.weidianle.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	final ProductDetailsActivity activity;
	CountdownTask(ProductDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTickRunnable(this));
	}
}
