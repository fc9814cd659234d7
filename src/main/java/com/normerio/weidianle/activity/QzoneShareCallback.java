/*
 * Reports the outcome of a Qzone share from LeagueActivity with a toast for cancelled, succeeded
 * or failed. Only a successful share also calls playSound on the activity.
 */
package com.normerio.weidianle.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneShareCallback implements IUiListener {
	final LeagueActivity activity;
	
	QzoneShareCallback(LeagueActivity referActivity) {
		activity = referActivity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		activity.playSound();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
