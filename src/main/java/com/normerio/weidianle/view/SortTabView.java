/*
 * A SortFilterView subclass that only passes its Context to the parent constructor.
 */
package com.normerio.weidianle.view;

import android.content.Context;

/**
 * 排序选择(同SortFilterView，监听为OnMiddleSelectListener)
 *
 */
public class SortTabView extends SortFilterView
{
    public SortTabView(Context context)
    {
        super(context);
    }
}
