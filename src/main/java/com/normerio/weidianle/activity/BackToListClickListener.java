/*
 * Returns from the address edit screen to the address list with the same extras, then closes the
 * edit screen under a shrink-and-fade animation.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class BackToListClickListener implements View.OnClickListener {
	final MemberAddressUpdateActivity activity;

	BackToListClickListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MemberAddressListActivity.class);
		intent.putExtras(activity.extras);
		// The list starts before finish, so this screen is gone once the list is shown.
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.shrink_fade_in,
				R.anim.shrink_fade_out);
	}
}
