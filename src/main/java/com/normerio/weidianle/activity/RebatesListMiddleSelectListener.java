/*
 * Forwards a choice from the sort selector to the list activity.
 */
package com.normerio.weidianle.activity;

import android.util.Log;

import com.normerio.weidianle.view.OnMiddleSelectListener;

/**
 * 排序选择监听器
 *
 */
class RebatesListMiddleSelectListener implements OnMiddleSelectListener {
    final RebatesListActivity activity;

    RebatesListMiddleSelectListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text, String value) {
        Log.d("viewMiddle", "OnSelectListener, getValue");
        // The callback delivers text before value, but onSortSelected takes value before text, so
        // the order is swapped here.
        activity.onSortSelected(activity.sortTab, value, text);
    }
}
