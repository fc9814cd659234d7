/*
 * Click handler that leaves the address-edit screen for the address list screen. It passes along
 * the same extras bundle and closes the current screen with a right-push animation.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class AddressListClickListener implements View.OnClickListener {
	final MemberAddressUpdateForProductActivity activity;
	AddressListClickListener(MemberAddressUpdateForProductActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MemberAddressListForProductActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
