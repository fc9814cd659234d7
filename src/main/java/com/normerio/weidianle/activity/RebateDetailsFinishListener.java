/*
 * Back button of the rebate details screen: it closes the screen with a shrink-fade transition.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 设置返利说详情界面返回按钮事件
 */
class RebateDetailsFinishListener implements View.OnClickListener {
	
	final RebatesDetailsActivity activity;
	
	RebateDetailsFinishListener(RebatesDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calling finish first ends the screen, and the transition set on the next line is the one
		// used for leaving it.
		activity.finish();
		// Must follow finish directly so the shrink-fade animation applies to this exit.
		activity.overridePendingTransition(R.anim.shrink_fade_in,
				R.anim.shrink_fade_out);
	}
}
