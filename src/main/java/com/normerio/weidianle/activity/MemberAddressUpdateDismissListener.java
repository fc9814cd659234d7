/*
 * Dismisses MemberAddressUpdateActivity's dialog on tap. The dialog field must already hold a
 * dialog, or dismiss() throws NullPointerException.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class MemberAddressUpdateDismissListener implements View.OnClickListener {

	final MemberAddressUpdateActivity activity;

	MemberAddressUpdateDismissListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	/**
	 * This only closes the dialog and sends no request.
	 */
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
