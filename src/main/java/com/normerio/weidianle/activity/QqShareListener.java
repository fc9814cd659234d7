/*
 * Receives the QQ SDK's outcome of a Qzone share: cancel and error only show a short toast, while
 * completion passes the Qzone platform label to the activity's shareToPlatform.
 */
package com.normerio.weidianle.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * qq分享事件
 */
class QqShareListener implements IUiListener {

	final SpreadDetilsActivity activity;

	QqShareListener(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Object arg0) {
		activity.shareToPlatform("qq空间");
	}

	@Override
	public void onError(UiError e) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
