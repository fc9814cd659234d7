/*
 * Closes the return address screen on click. overridePendingTransition comes right after finish so
 * the shrink-fade animation replaces the default exit transition.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.R;

class ReturnAddressBackListener implements View.OnClickListener {
	final DisplayReturnAddress owner;
	
	ReturnAddressBackListener(DisplayReturnAddress returnAddress) {
		owner = returnAddress;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.shrink_fade_in,
				R.anim.shrink_fade_out);
	}
}
