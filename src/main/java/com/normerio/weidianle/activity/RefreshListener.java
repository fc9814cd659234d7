/*
 * Pull-to-refresh swaps in a new empty list and resets page to 1 before loading, so the reload
 * replaces old rows instead of appending to them.
 */
package com.normerio.weidianle.activity;

import java.util.ArrayList;

import com.normerio.weidianle.view.OnRefreshListener;

/**
 * 重新加载列表
 */
class RefreshListener implements OnRefreshListener {

	final SpreadListActivity activity;

	RefreshListener(SpreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.spreads = new ArrayList<>();
		activity.page = 1;
		activity.loadSpreads();
	}
}
