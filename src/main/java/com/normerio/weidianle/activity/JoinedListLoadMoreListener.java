/*
 * Moves JoinedListActivity on to the next page and reloads it. Because pageNo is no longer 1, the
 * callback appends the rows and sends message 1.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.LoadMoreListener;

/**
 * 加载下一页代理
 */
class JoinedListLoadMoreListener implements LoadMoreListener {
	final JoinedListActivity activity;

	JoinedListLoadMoreListener(JoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.pageNo += 1;
		activity.loadJoinedList();
	}
}
