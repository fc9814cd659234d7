/*
 * Turns the server's reply to a share report into handler messages: network markers map to 504 to
 * 506, and any other reply is stored in shareResult and sorted by its value.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 分享结果响应处理类
 */
class ShareResultCallback implements ResponseCallback {

	final SpreadDetilsActivity activity;

	ShareResultCallback(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		// A null reply is treated like a connection error.
		if (result == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			activity.shareResult = result;
			
			// Any reply other than 0, -1 or 1 is itself the text that message 1 shows as a toast.
			if(!"0".equals(result) && !"-1".equals(result) && !"1".equals(result)){//入账
				activity.handler.sendEmptyMessage(1);
			}
			
			if("0".equals(result)){//不入账
				activity.handler.sendEmptyMessage(2);
			}
			
			if("-1".equals(result)){//无偿分享成功
				activity.handler.sendEmptyMessage(3);
			}
			
			if("1".equals(result)){//分享次数已达上限
				activity.handler.sendEmptyMessage(5);
			}
		}
	}
}
