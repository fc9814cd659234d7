/*
 * Handles messages for ProductDescribeActivity. Message 0 configures the describeView WebView and
 * loads the HTML stored in dataMap; 504, 505 and 506 show a network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.widget.Toast;

class ProductDescribeHandler extends Handler{
	final ProductDescribeActivity activity;
	ProductDescribeHandler(ProductDescribeActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			WebSettings settings=activity.describeView.getSettings();
			settings.setDefaultTextEncodingName("UTF-8");
			settings.setAppCacheEnabled(true);//缓存
			settings.setUseWideViewPort(false);//关闭自适应
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setLoadWithOverviewMode(true );
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			// dataMap must already hold "productDescribe"; ProductDescribeCallback puts it there
			// just before it sends message 0.
			activity.describeView.loadDataWithBaseURL(null,activity.dataMap.get("productDescribe"), "text/html", "UTF-8", null);
			break;
		case 504:
			// showNetworkToast is cleared after the first toast, so only one network toast of any
			// kind appears until something sets the flag back to true.
			if(activity.showNetworkToast){
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		case 505:
			if(activity.showNetworkToast){
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		case 506:
			if(activity.showNetworkToast){
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.showNetworkToast=false;
			}
			break;
		}
	}
}
