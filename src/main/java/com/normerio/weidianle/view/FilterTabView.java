package com.normerio.weidianle.view;

/**
 * ExpandTabView中的筛选视图
 * 
 */
public interface FilterTabView
{
    /** 
     * 弹出前刷新
     */
    public void reset();
    
    /** 
     * 收起后调用
     */
    public void close();
}
