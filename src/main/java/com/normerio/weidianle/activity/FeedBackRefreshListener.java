/*
 * Restarts the feedback list from page one with a new empty items list, so the callback's page 1
 * result rebuilds the adapter over fresh rows.
 */
package com.normerio.weidianle.activity;

import java.util.ArrayList;

import com.normerio.weidianle.model.NoteItem;
import com.normerio.weidianle.view.OnRefreshListener;

/**
 * Reload the list view from the first page.
 */
class FeedBackRefreshListener implements OnRefreshListener {

    final FeedBackListActivity   activity;

    FeedBackRefreshListener (FeedBackListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onRefresh () {

        activity.items   = new ArrayList<NoteItem>();

        activity.page    = 1;
        activity.loadFeedBacks();

    }

}
