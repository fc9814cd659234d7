/*
 * Keeps one tab toggle checked at a time in an ExpandTabView, records it as the current tab and
 * reports the newly checked tab.
 */
package com.normerio.weidianle.view;

import android.view.View;
import android.widget.ToggleButton;

/**
 * tab的切换触发事件
 * 
 */
class TabToggleClickListener implements View.OnClickListener
{
    final ExpandTabView tabView;
    
    TabToggleClickListener(ExpandTabView tabView)
    {
        this.tabView = tabView;
    }
    
    @Override
    public void onClick(View v)
    {
        // Attach only to ToggleButtons whose tag is an Integer tab index, because the casts here
        // rely on both.
        ToggleButton tButton = (ToggleButton)v;
        
        //同原来的按钮不一致
        if (tabView.currentButton != null && tabView.currentButton != tButton)
        {
            // Unchecks the previous tab so that only the clicked one can stay checked.
            tabView.currentButton.setChecked(false);
        }
        
        
        tabView.currentButton = tButton;
        tabView.currentTag = (Integer)tabView.currentButton.getTag();
        //更新状态
        tabView.updateState();
        // The listener hears only a click that leaves the tab checked; clicking the open tab again
        // unchecks it and reports nothing.
        if (tabView.tabSelectListener != null && tButton.isChecked())
        {
            tabView.tabSelectListener.onClick(tabView.currentTag);
        }
    }
}
