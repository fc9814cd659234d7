/*
 * Opens ActivityUpdatePassword from AccountSafetyActivity and passes the activity's memberId as
 * the "memberId" extra.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 账户安全·修改登录密码入口：带上会员Id打开修改密码页
 */
class AccountSafetyClickListener implements View.OnClickListener {
	final AccountSafetyActivity activity;

	AccountSafetyClickListener(AccountSafetyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityUpdatePassword.class);
		// memberId is read when the click happens, not when the listener is built, so a value set
		// later is still sent.
		intent.putExtra("memberId", activity.memberId);
		activity.startActivity(intent);
		// This call comes right after startActivity so the magnify fade applies to this launch.
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
