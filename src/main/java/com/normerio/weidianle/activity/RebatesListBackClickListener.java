/*
 * Closes the rebate list screen when its back button is tapped.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

/**
 * 退出界面点击按钮监听器
 * 
 */
class RebatesListBackClickListener implements View.OnClickListener {

	final RebatesListActivity activity;

	RebatesListBackClickListener(RebatesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The shrink animation is set right after finish so that it applies to this exit.
		activity.finish();
		// 界面转场动画
		activity.overridePendingTransition(R.anim.shrink_fade_in,R.anim.shrink_fade_out);
	}

}
