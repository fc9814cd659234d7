/*
 * Forwards a choice from the category selector to the list activity.
 */
package com.normerio.weidianle.activity;

import android.util.Log;

import com.normerio.weidianle.view.OnAreaSelectListener;

/**
 * 分类选择监听器
 *
 */
class RebatesListLeftSelectListener implements OnAreaSelectListener {
    final RebatesListActivity activity;

    RebatesListLeftSelectListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String value, String text) {
        Log.d("ViewLeft", "OnSelectListener, getValue");
        // Only the value is used and the display text is dropped; the activity's categoryTab is
        // passed along with it.
        activity.onCategorySelected(activity.categoryTab, value);
    }
}
