/*
 * Closes JoinedActivity with the push-right transition when its close control is tapped.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 关闭代理加盟页面
 */
class CloseClickListener implements View.OnClickListener {
	final JoinedActivity activity;

	CloseClickListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// This is called after finish() so the exit plays the push-right animation.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
