/*
 * Flips whether the address being edited is the default one, keeping the boolean flag, the "1"/"0"
 * string and the check icon in step.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class DefaultToggleListener implements View.OnClickListener {

	/**
	 * Shared edit activity whose defaultChecked, isDefault and statusCheckedImage this listener
	 * writes.
	 */
	final MemberAddressUpdateActivity activity;

	DefaultToggleListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each tap flips defaultChecked and sets isDefault to
	 * "1" or "0" along with the matching icon.
	 */
	@Override
	public void onClick(View v) {
		if (activity.defaultChecked == false) {
			activity.statusCheckedImage.setImageResource(R.drawable.icon_checked);
			activity.defaultChecked = true;
			activity.isDefault = "1";
		} else {
			activity.statusCheckedImage.setImageResource(R.drawable.set_default);
			activity.defaultChecked = false;
			activity.isDefault = "0";
		}
	}

}
