/*
 * Click handler on the product add-address screen. It returns to the product address list with the
 * screen's extras bundle, finishes this screen and plays the push-right transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class AddressListOpenListener implements View.OnClickListener {
	final MemberAddressAddForProductActivity activity;

	AddressListOpenListener(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MemberAddressListForProductActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
