/*
 * Opens the address list with the same extras so that picking an address can return to checkout,
 * and closes this checkout screen.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;

class OrderSubmitForProductAddressListener implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductAddressListener(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,MemberAddressListForProductActivity.class);
		intent.putExtras(activity.intentExtras);
		activity.startActivity(intent);
		activity.finish();
		// Called after startActivity and finish so the slide-in and fade-out apply to this switch.
		activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
	}
}
