/*
 * Closes LeagueActivity with the shrink fade transition when its close control is tapped.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 关闭我的联盟
 */
class LeagueCloseListener implements View.OnClickListener {
	final LeagueActivity activity;

	LeagueCloseListener(LeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// This is called after finish() so the exit uses the shrink fade.
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
