/*
 * Passes the upload reply unchanged to the cropping activity, which decides between success and
 * failure.
 */
package com.normerio.weidianle.information;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 头像上传的回复交给 CropImageActivity.onUploaded
 */
class PortraitUploadCallback implements ResponseCallback {
	final CropImageActivity activity;

	PortraitUploadCallback(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.onUploaded(response);
	}
}
