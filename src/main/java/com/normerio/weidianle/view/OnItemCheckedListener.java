/*
 * Callback that receives the CheckableButton that has been checked.
 */
package com.normerio.weidianle.view;

/** 
 * 按钮选中监听
 *
 */
public interface OnItemCheckedListener
{
    public void onItemChecked(CheckableButton checkableButton);
}
