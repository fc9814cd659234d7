/*
 * Opens the login screen when the view it is set on is tapped, with the magnify-fade enter and
 * exit animations, started from the NoviceActivity passed in.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 新手必读第6步：登录/注册
 */
class NoviceStep6ClickListener implements View.OnClickListener {
	final NoviceActivity activity;

	NoviceStep6ClickListener(NoviceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
