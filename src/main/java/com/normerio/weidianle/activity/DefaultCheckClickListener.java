/*
 * Keeps three activity fields in step for the default-address choice: the check image, the boolean
 * defaultChecked, and the string isDefault, which is "1" when checked and "0" otherwise.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class DefaultCheckClickListener implements View.OnClickListener {
	final MemberAddressUpdateForProductActivity activity;
	DefaultCheckClickListener(MemberAddressUpdateForProductActivity a) {
		activity = a;
	}

	// Toggles whether this address is the default one
	@Override
	public void onClick(View v) {
		if (!activity.defaultChecked) {
			activity.statusCheckedImage
					.setImageResource(R.drawable.icon_checked);
			activity.defaultChecked = true;
			activity.isDefault = "1";
		} else {
			activity.statusCheckedImage
					.setImageResource(R.drawable.set_default);
			activity.defaultChecked = false;
			activity.isDefault = "0";
		}
	}
}
