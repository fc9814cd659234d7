package com.normerio.weidianle.view;

/** 
 * 距离选择监听
 *
 */
public interface OnDistanceSelectListener
{
    /** 
     * @param value 值
     * @param label 显示的文字
     */
    public void onSelect(String value, String label);
}
