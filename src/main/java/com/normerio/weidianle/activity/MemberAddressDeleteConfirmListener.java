/*
 * Connects a click in MemberAddressUpdateActivity to deleteAddress. No arguments are passed, so
 * which address is removed depends only on the activity's own state.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class MemberAddressDeleteConfirmListener implements View.OnClickListener {
	final MemberAddressUpdateActivity activity;

	MemberAddressDeleteConfirmListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Deletes right away, since no confirmation is asked in this listener.
	 */
	@Override
	public void onClick(View v) {
		activity.deleteAddress();
	}
}
