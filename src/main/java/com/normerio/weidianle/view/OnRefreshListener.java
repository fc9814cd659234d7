/*
 * Callback with no arguments, which RefreshListView calls when a released pull starts a refresh.
 */
package com.normerio.weidianle.view;

/**
 * RefreshListView 下拉刷新监听
 */
public interface OnRefreshListener
{
    public void onRefresh();
}
