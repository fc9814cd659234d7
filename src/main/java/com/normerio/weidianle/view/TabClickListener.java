/*
 * Collapses the ExpandTabView on any click of the view it is attached to, logging the clicked view
 * first.
 */
package com.normerio.weidianle.view;

import android.util.Log;
import android.view.View;

/**
 * tab的点击事件
 * 
 */
class TabClickListener implements View.OnClickListener
{
    final ExpandTabView tabView;
    
    TabClickListener(ExpandTabView tabView)
    {
        this.tabView = tabView;
    }
    
    @Override
    public void onClick(View v)
    {
        Log.d("RelativeLayout", "view:" + v);
        tabView.collapse();
    }
}
