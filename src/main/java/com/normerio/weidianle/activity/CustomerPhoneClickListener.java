/*
 * Opens the phone dialer filled with the customer service number from the customer_phone string
 * resource.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 设置·客服电话：打开拨号界面
 */
class CustomerPhoneClickListener implements View.OnClickListener {
	final SettingActivity activity;

	CustomerPhoneClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the number and leaves the call to the user, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.customer_phone)));
		activity.startActivity(intent);
	}
}
