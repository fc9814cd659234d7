/*
 * Requests the next page. page is raised before loadSpreads runs, and the data callback reads page
 * to choose between codes 0 and 1.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.LoadMoreListener;

class SpreadListLoadMoreListener implements LoadMoreListener {
    final SpreadListActivity activity;

    SpreadListLoadMoreListener(SpreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page += 1;
        activity.loadSpreads();
    }
}
