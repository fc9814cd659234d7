/*
 * Loads the next page of rebates when the list asks for more.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.LoadMoreListener;

/**
 * 加载监听器
 *
 */
class RebatesListLoadMoreListener implements
        LoadMoreListener {

    final RebatesListActivity activity;

    RebatesListLoadMoreListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request because the response callback reads it to choose
        // append (code 1) over a new adapter (code 0); after page 1, this requests page 2.
        activity.pageIndex += 1;
        activity.loadRebates();
    }

}
