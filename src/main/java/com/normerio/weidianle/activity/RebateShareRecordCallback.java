/*
 * Turns a share-record reply into handler messages: null or networkError send 505, networkNone
 * sends 504, networkTimeout sends 506, and any other reply, including a normal one, sends nothing.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 返利分享记录请求的回调，只处理网络错误
 */
class RebateShareRecordCallback implements ResponseCallback {

	final RebatesDetailsActivity activity;

	RebateShareRecordCallback(RebatesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		// Null is tested first so the equals calls below never run on a null reply.
		if (json == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (json.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (json.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (json.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		}
	}
}
