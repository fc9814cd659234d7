/*
 * Stores a non-empty version response as the settings activity's versionText and posts code 1 so
 * the handler can check it; a null or empty response posts nothing.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

class SettingVersionCallback implements ResponseCallback {
	final SettingActivity activity;
	
	SettingVersionCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if ((response != null) && (!response.equals(""))) {
			this.activity.versionText = response;
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
