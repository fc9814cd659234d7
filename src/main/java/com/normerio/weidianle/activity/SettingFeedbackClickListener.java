/*
 * Opens the feedback list from settings only when a member is signed in. A new MemberDao is
 * created on each tap and stored on the activity. A non-null getMember result leads to
 * FeedBackListActivity; otherwise a toast asks the user to log in first.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.tool.ToastUtil;

class SettingFeedbackClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	SettingFeedbackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.accountManager = new MemberDao(this.activity);
		if (this.activity.accountManager.getMember() != null) {
			Intent intent = new Intent(this.activity, FeedBackListActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
		} else {
			ToastUtil.showToast(this.activity, "登录后才可进行反馈");
		}
	}
}
