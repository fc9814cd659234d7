/*
 * Closes the home-page search screen when its back control is tapped. It finishes the activity and
 * then applies the shrink-and-fade exit animation.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class HomeSearchBackClickListener implements View.OnClickListener {
	final SearchForHomePageActivity activity;
	
	HomeSearchBackClickListener(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
		// Called right after finish so that this transition replaces the default exit animation.
		this.activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
