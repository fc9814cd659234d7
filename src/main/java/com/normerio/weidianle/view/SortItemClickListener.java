/*
 * Turns a click at a list position into a sort pick: it stores that label as showText and reports
 * the matching value, e.g. position 0 gives "1" with "销量最高在前".
 */
package com.normerio.weidianle.view;

import android.view.View;

import com.normerio.weidianle.adapter.ChoiceItemClickListener;

/**
 * 排序选择
 *
 */
class SortItemClickListener implements ChoiceItemClickListener
{
    final SortFilterView filterView;
    
    SortItemClickListener(SortFilterView filterView)
    {
        this.filterView = filterView;
    }
    
    @Override
    public void onItemClick(View v, int type)
    {
        // Without a listener, the click leaves showText unchanged.
        if (filterView.selectListener != null)
        {
            filterView.showText = filterView.labels[type];
            filterView.selectListener.onSelect(filterView.values[type], filterView.labels[type]);
        }
    }
}
