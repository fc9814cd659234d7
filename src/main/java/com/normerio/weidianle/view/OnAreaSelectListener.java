package com.normerio.weidianle.view;

/**
 * 区域选择监听
 * 
 */
public interface OnAreaSelectListener
{
    /** 
     * @param value 值
     * @param label 显示的文字
     */
    public void onSelect(String value, String label);
}
