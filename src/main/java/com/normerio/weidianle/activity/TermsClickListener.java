/*
 * Opens TermsServiceActivity over the join form and plays the magnify-fade transition, which must
 * follow startActivity to apply to it.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 查看加盟服务条款
 */
class TermsClickListener implements View.OnClickListener {
	final JoinedActivity activity;

	TermsClickListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TermsServiceActivity.class));
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
