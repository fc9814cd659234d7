/*
 * Click handler on the product address list. It opens the product order submission screen with the
 * list's extras bundle, finishes the list and plays the push-right transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

class ProductOrderSubmitClickListener implements View.OnClickListener {
	final MemberAddressListForProductActivity activity;

	ProductOrderSubmitClickListener(MemberAddressListForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, OrderSubmitForProductActivity.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
