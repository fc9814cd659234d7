/*
 * Closes the About Us screen on click and plays the shrink-fade animation in place of the default
 * exit transition.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class AboutUsFinishListener implements View.OnClickListener {
	
	final AboutUsActivity owner;
	
	AboutUsFinishListener(AboutUsActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.shrink_fade_in,
				R.anim.shrink_fade_out);
	}

}
