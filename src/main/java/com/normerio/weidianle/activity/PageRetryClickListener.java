/*
 * Retry click for PageActivity: it opens the wireless settings when NetworkUtils.getNetworkType
 * returns 0, and does nothing for any other type.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.tool.NetworkUtils;

class PageRetryClickListener implements OnClickListener{
	final PageActivity activity;
	PageRetryClickListener(PageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		boolean noNetwork = NetworkUtils.getNetworkType(activity) == 0;
		if(noNetwork){
			activity.openWirelessSettings();
		}
	}
}
