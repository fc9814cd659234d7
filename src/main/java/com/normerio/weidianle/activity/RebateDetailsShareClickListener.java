/*
 * Forwards a share tap to the activity's shareRebate and only then runs the CountdownClickListener
 * base handling, so the request starts before the base class reacts.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 返利详情页 - 分享按钮：查询分享状态后弹出分享对话框，并锁定按钮1秒
 */
class RebateDetailsShareClickListener extends CountdownClickListener {

	RebateDetailsShareClickListener(RebatesDetailsActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		activity.shareRebate();
		super.onClick(v);
	}
}
