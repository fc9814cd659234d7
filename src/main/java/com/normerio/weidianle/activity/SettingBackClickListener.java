/*
 * Leaves the settings screen when its back control is tapped, finishing the activity and then
 * applying the shrink-and-fade transition.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class SettingBackClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.shrink_fade_in,
				R.anim.shrink_fade_out);
	}
}
