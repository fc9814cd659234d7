/*
 * Opens the phone dialer with the shop's number on click, and does nothing when shopPhone is an
 * empty string. ACTION_DIAL only fills in the number, leaving the user to place the call.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {
	final DisplayReturnAddress owner;
	
	DialPhoneListener(DisplayReturnAddress returnAddress) {
		owner = returnAddress;
	}

	@Override
	public void onClick(View v) {
		if(!"".equals(owner.shopPhone)){//判断是否有商家电话
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+owner.shopPhone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.startActivity(intent);
		}
	}
}
