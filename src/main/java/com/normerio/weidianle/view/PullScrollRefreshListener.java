/*
 * Callback that PullScrollViewRefreshView calls, passing itself, when a released pull starts a
 * refresh.
 */
package com.normerio.weidianle.view;

/**
 * PullScrollViewRefreshView 下拉刷新监听
 */
public interface PullScrollRefreshListener
{
    public void onRefresh(PullScrollViewRefreshView view);
}
