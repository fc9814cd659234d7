/*
 * Opens the terms-of-service screen when the view it is set on is tapped, with the same
 * magnify-fade animation pair, started from the NoviceActivity passed in.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 新手必读第7步：用户协议
 */
class NoviceStep7ClickListener implements View.OnClickListener {
	final NoviceActivity activity;

	NoviceStep7ClickListener(NoviceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TermsServiceActivity.class));
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
