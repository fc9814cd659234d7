/*
 * Checks the address form in a fixed order and calls submitAddress only when every check passes;
 * the first failing field shows a short toast and returns, so one tap yields at most one message.
 */
package com.normerio.weidianle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
	final MemberAddressUpdateActivity activity;

	SaveClickListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View submitTextView) {
		// validate form data
		if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
			Toast.makeText(activity, "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u59d3\u540d", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (TextUtils.isEmpty(activity.mobileEdit.getText().toString())) {
			Toast.makeText(activity, "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
			return;
		}
		// Province, city and district ids are each rejected when null, empty or the literal
		// "default", so no such value reaches submitAddress.
		if (activity.provinceId == null || "".equals(activity.provinceId)
				|| "default".equals(activity.provinceId)) {
			Toast.makeText(activity, "\u8bf7\u9009\u62e9\u7701",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.cityId == null || "".equals(activity.cityId)
				|| "default".equals(activity.cityId)) {
			Toast.makeText(activity, "\u8bf7\u9009\u62e9\u5e02", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (activity.countryId == null || "".equals(activity.countryId)
				|| "default".equals(activity.countryId)) {
			Toast.makeText(activity, "\u8bf7\u9009\u62e9\u533a/\u53bf",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The full address is checked last, after all three region ids.
		if (TextUtils.isEmpty(activity.fullAddressEdit.getText().toString())) {
			Toast.makeText(activity, "\u8bf7\u8f93\u5165\u6536\u4ef6\u5730\u5740", Toast.LENGTH_SHORT).show();
			return;
		}
		// submit the address
		activity.submitAddress();
	}
}
