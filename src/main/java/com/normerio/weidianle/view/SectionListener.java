package com.normerio.weidianle.view;

/**
 * 字母索引触摸监听
 * 
 */
public interface SectionListener
{
    /** 
     * @param section 触摸到的字母
     */
    public void onSectionChanged(String section);
}
