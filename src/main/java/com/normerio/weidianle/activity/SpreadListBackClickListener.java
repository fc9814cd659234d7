/*
 * Back button for SpreadListActivity. It finishes the screen and replaces the exit with the
 * shrink-fade pair, the same steps SpreadDetailsCloseClickListener takes.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 关闭
 */
class SpreadListBackClickListener implements View.OnClickListener {

	final SpreadListActivity activity;

	SpreadListBackClickListener(SpreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Must follow finish() so the shrink animation replaces the default exit transition.
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
