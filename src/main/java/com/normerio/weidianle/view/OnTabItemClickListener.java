package com.normerio.weidianle.view;

import android.view.View;

/**
 * tab中菜单项点击事件
 * 
 */
public interface OnTabItemClickListener
{
    /** 
     * @param v  选中项
     * @param tabIndex  Tab索引
     * @param menuIndex  菜单索引
     */
    public void onItemClick(View v, int tabIndex, int menuIndex);
}
