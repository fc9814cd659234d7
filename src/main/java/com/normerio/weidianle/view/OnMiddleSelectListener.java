package com.normerio.weidianle.view;

/** 
 * 排序选择监听(SortTabView)
 *
 */
public interface OnMiddleSelectListener extends OnSortSelectListener
{
}
