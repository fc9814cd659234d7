/*
 * Maps network failures of a lucky-pan request to handler messages: null and "networkError" both
 * become 505, "networkNone" becomes 504 and "networkTimeout" becomes 506. Any other result,
 * including a normal response body, is ignored.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

class ErrorOnlyCallback implements ResponseCallback {
	final LuckyPanActivity activity;
	
	ErrorOnlyCallback(LuckyPanActivity referActivity) {
		activity = referActivity;
	}
	
	@Override
	public void onResponse(String result) {
		if (result == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} 
	}
}
