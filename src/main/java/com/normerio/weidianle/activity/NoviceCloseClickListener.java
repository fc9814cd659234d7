/*
 * Closes the novice guide screen with a shrink-and-fade animation, which is set right after finish
 * so that it applies to this close.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class NoviceCloseClickListener implements View.OnClickListener {
	final NoviceActivity activity;
	NoviceCloseClickListener(NoviceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
