/*
 * Checks the add-address form in this order: receiver name, mobile, province, city, district,
 * street address. It stops at the first missing entry with a short toast naming it, and calls the
 * screen's submitAddress only when all six checks pass.
 */
package com.normerio.weidianle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SaveAddressClickListener implements View.OnClickListener {
	final MemberAddressAddForProductActivity activity;

	SaveAddressClickListener(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// TextUtils.isEmpty does not trim, so an entry of only spaces passes.
		if(TextUtils.isEmpty(activity.receiverNameEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
			return;
		}

		if(TextUtils.isEmpty(activity.receiverMobileEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件人手机号", Toast.LENGTH_SHORT).show();
			return;
		}

		// A zone id counts as unset when it is null, empty or "default"; a provinceId of "default"
		// stops here with the province prompt before the city is checked.
		if(activity.provinceId == null || "".equals(activity.provinceId) || "default".equals(activity.provinceId)) {
			Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
			return;
		}

		if(activity.cityId == null || "".equals(activity.cityId) || "default".equals(activity.cityId)) {
			Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
			return;
		}

		if(activity.countryId == null || "".equals(activity.countryId) || "default".equals(activity.countryId)) {
			Toast.makeText(activity, "请选择区/县", Toast.LENGTH_SHORT).show();
			return;
		}

		if(TextUtils.isEmpty(activity.fullAddressEdit.getText().toString())) {
			Toast.makeText(activity, "请输入收件地址", Toast.LENGTH_SHORT).show();
			return;
		}

		activity.submitAddress();
	}
}
