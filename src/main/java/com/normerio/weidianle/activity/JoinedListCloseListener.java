/*
 * Closes the joined list screen on a click and plays the shrink-and-fade transition as it leaves.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 关闭代理列表
 */
class JoinedListCloseListener implements View.OnClickListener {
	final JoinedListActivity activity;

	JoinedListCloseListener(JoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish() so these two animations replace the default exit transition.
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
