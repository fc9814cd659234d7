/*
 * Close button handler for the password change screen. It finishes the screen and plays the
 * shrink-fade transition, doing nothing else.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class UpdatePasswordCloseListener implements View.OnClickListener {
	final ActivityUpdatePassword activity;

	UpdatePasswordCloseListener(ActivityUpdatePassword activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
