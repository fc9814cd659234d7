/*
 * Declares one callback method that takes no arguments and returns nothing, for implementers to
 * supply.
 */
package com.normerio.weidianle.view;

/**
 * RefreshListView 加载更多监听
 */
public interface LoadMoreListener
{
    public void onLoadMore();
}
