/*
 * Sorts the share-state reply into handler message codes on the activity. Null and the three
 * network strings map to 504–506, and "error" or an empty reply maps to 1. Any other text is
 * stored in activity.shareState before message 2 is sent.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Hands the raw reply text to the handler through message 2, without JSON parsing.
 */
class RebateShareStateCallback implements ResponseCallback {
	
	final RebatesDetailsActivity activity;
	
	RebateShareStateCallback(RebatesDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		// Failure strings are checked first, so a reply exactly equal to one of them is never
		// shown as content.
		if (json == null) {
			activity.handler.sendEmptyMessage(505); // 请求返回结果为空
		} else if (json.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504); // 用户没打开网络连接
		} else if (json.equals("networkError")) {
			activity.handler.sendEmptyMessage(505); // 网络请求出错
		} else if (json.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506); // 网络连接超时
		} else if (json.equals("error") || "".equals(json)) {
			activity.handler.sendEmptyMessage(1); // 加载数据失败
		} else {
			// Set before sending 2 so the value is already in place when the handler processes
			// that message.
			activity.shareState = json;
			activity.handler.sendEmptyMessage(2); //弹出分享对话框
		}
	}
}
