/*
 * Builds an image-and-text Qzone share from the activity's loaded detail data and hands it to the
 * QQ SDK, with QqShareListener receiving the result. Title and summary are read from paramMap, so
 * the detail response must have been handled first.
 */
package com.normerio.weidianle.activity;

import android.os.Bundle;
import android.view.View;

import com.normerio.weidianle.tool.UrlConfig;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * qq空间分享监听器
 */
class QzoneShareClickListener implements View.OnClickListener {

	final SpreadDetilsActivity activity;

	QzoneShareClickListener(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A new Tencent instance is created on every click and stored on the activity.
		activity.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		ArrayList<String> imageUrl = new ArrayList<String>();
		imageUrl.add("http://img.example" + activity.extras.getString("pictureUrl"));
		Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QZONE_KEY_TITLE, (String) activity.paramMap.get("title")); // 标题
		params.putString(QzoneShare.SHARE_TO_QZONE_KEY_SUMMARY, (String) activity.paramMap.get("title")); // 摘要
		// The link carries the promotion and member ids; the random r value makes every shared URL
		// distinct.
		params.putString(QzoneShare.SHARE_TO_QZONE_KEY_TARGET_URL, UrlConfig.SPREAD_SHARE_URL + "?fpopularizeId=" + activity.fpopularizeId + "&memberId=" + activity.memberId + "&r="
				+ Math.random()); // 内容地址
		params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, imageUrl);
		// 分享
		activity.tencent.shareToQzone(activity, params, new QqShareListener(activity));
		// The dialog closes as soon as the share is handed off, before any listener result
		// arrives.
		activity.shareDialog.dismiss();
	}
}
