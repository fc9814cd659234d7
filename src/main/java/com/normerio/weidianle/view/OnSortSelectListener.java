package com.normerio.weidianle.view;

/** 
 * 排序选择监听
 *
 */
public interface OnSortSelectListener
{
    /** 
     * @param value 值
     * @param label 显示的文字
     */
    public void onSelect(String value, String label);
}
