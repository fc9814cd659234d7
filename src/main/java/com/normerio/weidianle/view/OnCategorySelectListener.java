package com.normerio.weidianle.view;

/** 
 * 分类选择
 * 
 */
public interface OnCategorySelectListener
{
    /** 
     * @param value 值
     * @param label 显示的文字
     */
    public void putParam(String value, String label);
}
