package com.normerio.weidianle.activity;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
	final MemberAddressUpdateActivity activity;

	SubmitClickListener2(MemberAddressUpdateActivity activity) {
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
