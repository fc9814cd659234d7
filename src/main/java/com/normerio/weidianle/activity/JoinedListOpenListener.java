/*
 * Opens JoinedListActivity from JoinedActivity with the magnify fade. JoinedActivity is not
 * finished, so going back returns to it.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 打开代理列表
 */
class JoinedListOpenListener implements View.OnClickListener {
	final JoinedActivity activity;

	JoinedListOpenListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, JoinedListActivity.class));
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
