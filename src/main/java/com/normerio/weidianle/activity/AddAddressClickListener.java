/*
 * Click handler on the address list screen. It opens the add-address screen with the list screen's
 * extras bundle, then finishes the list screen so that back does not return to it.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class AddAddressClickListener implements View.OnClickListener {
	final MemberAddressListActivity activity;

	AddAddressClickListener(MemberAddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MemberAddressAddActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		// Called after finish, so the magnify animation applies to the switch to the add screen.
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
