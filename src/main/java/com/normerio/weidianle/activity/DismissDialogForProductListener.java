/*
 * Closes the product-flow edit activity's current dialog on tap, so activity.dialog must be
 * non-null by then.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class DismissDialogForProductListener implements View.OnClickListener {
	final MemberAddressUpdateForProductActivity activity;

	DismissDialogForProductListener(
			MemberAddressUpdateForProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
