/*
 * Sets pageNo back to 1 before loadJoinedList, so the callback treats the reply as a first page
 * and sends message 0 or 3.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.OnRefreshListener;

/**
 * 下拉刷新代理列表：回到第一页重新加载
 */
class JoinedListRefreshListener implements OnRefreshListener {
	final JoinedListActivity activity;

	JoinedListRefreshListener(JoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNo = 1;
		activity.loadJoinedList();
	}
}
