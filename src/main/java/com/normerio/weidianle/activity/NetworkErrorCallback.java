/*
 * Maps network-failure replies to mainHandler codes: null and "networkError" give 505,
 * "networkNone" gives 504 and "networkTimeout" gives 506. Any other reply, including a successful
 * one, is ignored, and the loading dialog is not touched.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

class NetworkErrorCallback implements ResponseCallback{
	final OrderSubmitForProductActivity activity;
	NetworkErrorCallback(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(String result) {
		if(result==null){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkNone")){
			activity.mainHandler.sendEmptyMessage(504);
		}else if(result.equals("networkError")){
			activity.mainHandler.sendEmptyMessage(505);
		}else if(result.equals("networkTimeout")){
			activity.mainHandler.sendEmptyMessage(506);
		}
	}
}
