package com.normerio.weidianle.view;

/**
 * tab被选中 监听
 * 
 */
public interface OnTabSelectListener
{
    /** 
     * @param tabIndex tab的索引
     * 
     */
    public void onClick(int tabIndex);
}
