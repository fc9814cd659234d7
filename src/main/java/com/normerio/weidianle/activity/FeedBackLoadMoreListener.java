/*
 * Asks for the next feedback page by raising activity.page before loading, so the callback appends
 * rows and reports a later page.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.LoadMoreListener;

/**
 * Load more result in list view.
 *
 */
class FeedBackLoadMoreListener implements LoadMoreListener {

    final FeedBackListActivity   activity;

    FeedBackLoadMoreListener (FeedBackListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onLoadMore () {

        activity.page++;
        activity.loadFeedBacks();

    }

}
