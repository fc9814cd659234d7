package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 推广点击响应处理类
 */
class SpreadPopularizeCallback implements ResponseCallback {

	final SpreadDetilsActivity activity;

	SpreadPopularizeCallback(SpreadDetilsActivity activity) {
		this.activity = activity;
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
		} else if (!result.equals("error") && !"".equals(result)) {
			// The reply is stored as shareState before message 6, so the handler can open the
			// share dialog for it. "error" or empty gives message 4.
			activity.shareState = result;
			activity.handler.sendEmptyMessage(6);
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
