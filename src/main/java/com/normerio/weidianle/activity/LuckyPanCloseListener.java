/*
 * Close-button listener that finishes the lucky-pan activity and applies the shrink-and-fade
 * transition. overridePendingTransition is called after finish so the animation applies to this
 * exit.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;

class LuckyPanCloseListener implements OnClickListener {
	final LuckyPanActivity activity;
	
	LuckyPanCloseListener(LuckyPanActivity referActivity) {
		activity = referActivity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();
    	activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
