/*
 * Click handler on the address list screen. It goes to order submission with the list screen's
 * extras bundle, finishes the list and plays the shrink transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class OrderSubmitClickListener implements View.OnClickListener {
	final MemberAddressListActivity activity;

	OrderSubmitClickListener(MemberAddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, OrderSubmitActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
	}
}
