/*
 * The failure branch of SpreadListHandler installs this listener, so tapping the empty view hides
 * it and starts a fresh load of the list.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 空数据视图监听器
 */
class EmptyViewClickListener implements View.OnClickListener {

	final SpreadListHandler handler;

	EmptyViewClickListener(SpreadListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.emptyView.setVisibility(View.INVISIBLE);
		handler.activity.loadSpreads();
	}
}
