/*
 * Restarts the rebate list from page one on pull-to-refresh.
 */
package com.normerio.weidianle.activity;

import java.util.ArrayList;
import java.util.Map;

import com.normerio.weidianle.view.OnRefreshListener;

/**
 * 刷新监听器
 *
 */
class RebatesListRefreshListener implements OnRefreshListener {

    final RebatesListActivity activity;

    RebatesListRefreshListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is replaced before loadRebates so the new rows go into an empty list, and
        // pageIndex 1 makes the response build a new adapter (code 0).
        activity.rebateList = new ArrayList<Map<String, String>>();
        activity.pageIndex = 1;
        activity.loadRebates();
    }

}
