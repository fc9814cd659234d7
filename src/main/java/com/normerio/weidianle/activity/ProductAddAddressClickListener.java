/*
 * Click handler on the product address list. It opens the product add-address screen with the same
 * extras bundle, finishes the list and plays a push-left-in, fade-out transition; the add screen's
 * list button leads back.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class ProductAddAddressClickListener implements View.OnClickListener {
	final MemberAddressListForProductActivity activity;

	ProductAddAddressClickListener(MemberAddressListForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MemberAddressAddForProductActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
	}
}
