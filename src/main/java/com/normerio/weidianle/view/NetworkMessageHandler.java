/*
 * Shows the network-failure toast for codes 504 (no network), 505 (connection error) and 506
 * (timeout) sent by NetworkCategoryCallback, using the tab's context.
 */
package com.normerio.weidianle.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息处理
 * 
 */
class NetworkMessageHandler extends Handler
{
    
    final CategoryTabView categoryTab;
    
    /**
     * Made with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs this handler.
     */
    NetworkMessageHandler(CategoryTabView categoryTab)
    {
        this.categoryTab = categoryTab;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        //网络未打开
            case 504:
                // The single showNetworkToast flag lets only the first failure show a toast; after
                // that all three codes stay silent until something sets the flag back to true.
                if (categoryTab.showNetworkToast)
                {
                    Toast.makeText(categoryTab.context, "您没有打开网络哦", Toast.LENGTH_LONG)
                        .show();
                    categoryTab.showNetworkToast = false;
                }
                
                break;
            
            //网络出错
            case 505:
                if (categoryTab.showNetworkToast)
                {
                    Toast.makeText(categoryTab.context, "连接出错啦", Toast.LENGTH_LONG)
                        .show();
                    categoryTab.showNetworkToast = false;
                }
                break;
            
            //网络超时
            case 506:
                if (categoryTab.showNetworkToast)
                {
                    Toast.makeText(categoryTab.context, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG)
                        .show();
                    categoryTab.showNetworkToast = false;
                }
                
                break;
            
            default:
                break;
        }
    }
}
