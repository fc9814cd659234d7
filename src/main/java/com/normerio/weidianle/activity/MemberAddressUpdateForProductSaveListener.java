/*
 * Checks the address form of MemberAddressUpdateForProductActivity in a fixed order and calls
 * submitAddress only when every check passes. The first failing field shows its own toast and
 * stops the remaining checks. Name and mobile must be non-empty, each zone id must be set and not
 * "default", and the full address must be non-empty.
 */
package com.normerio.weidianle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class MemberAddressUpdateForProductSaveListener implements View.OnClickListener {
	final MemberAddressUpdateForProductActivity activity;
	MemberAddressUpdateForProductSaveListener(MemberAddressUpdateForProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty counts spaces as content, so a name made only of spaces passes.
		if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.mobileEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件人手机号", Toast.LENGTH_SHORT).show();
		} else if (activity.provinceId == null || "".equals(activity.provinceId) || "default".equals(activity.provinceId)) {
			Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
		} else if (activity.cityId == null || "".equals(activity.cityId) || "default".equals(activity.cityId)) {
			Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
		} else if (activity.countryId == null || "".equals(activity.countryId) || "default".equals(activity.countryId)) {
			Toast.makeText(activity, "请选择区/县", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.fullAddressEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件地址", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitAddress();
		}
	}
}
