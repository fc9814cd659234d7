/*
 * Opens SinaShareActivity to share the current promotion to Sina Weibo. The intent is filled from
 * SpreadDetilsActivity's fields and launch extras, and the share dialog is dismissed afterward.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.tool.UrlConfig;

/**
 * 新浪微博分享监听器
 */
class SpreadDetailsSinaShareClickListener implements View.OnClickListener {

	final SpreadDetilsActivity activity;

	SpreadDetailsSinaShareClickListener(SpreadDetilsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SinaShareActivity.class);
		// These string flags mark a promotion share, not a rebate or league share.
		intent.putExtra("isFpopularize", "1");
		intent.putExtra("isFrebate", "0");
		intent.putExtra("isLeague", "0");
		intent.putExtra("fpopularizeId", activity.fpopularizeId);
		intent.putExtra("memberId", activity.member.getId());
		intent.putExtra("shareTo", "新浪微博");
		// The cast requires paramMap's title entry to be a String; any other type throws
		// ClassCastException.
		intent.putExtra("title", (String) activity.paramMap.get("title"));
		// Math.random() adds a different r value on each click, so every shared link is a distinct
		// URL.
		intent.putExtra("url", UrlConfig.SPREAD_SHARE_URL + "?fpopularizeId=" + activity.fpopularizeId + "&memberId=" + activity.memberId + "&r=" + Math.random());
		// The image comes from the pictureUrl key of the activity's own launch extras.
		intent.putExtra("imageUrl", activity.extras.getString("pictureUrl"));
		activity.startActivity(intent);
		// Dismissed after startActivity, so the dialog closes as the share screen opens.
		activity.shareDialog.dismiss();
	}
}
