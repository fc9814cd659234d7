/*
 * Handles a tap on an address row. It marks the row as selected in the adapter, records the row's
 * id and default flag on the list screen, copies the row's map fields into an OrderRecord, and
 * puts that record into the list screen's own extras bundle. It then opens the update screen with
 * that bundle and finishes the list screen.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.OrderRecord;

import java.util.HashMap;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final MemberAddressListActivity activity;

	AddressItemClickListener(MemberAddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.setSelectedPosition(position);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
		activity.addressId = (String) item.get("addressId");
		activity.isDefault = (String) item.get("isDefault");

		Intent intent = new Intent(activity, MemberAddressUpdateActivity.class);
		OrderRecord address = new OrderRecord();
		address.setAddressId(activity.addressId);
		address.setIsDefault(activity.isDefault);
		address.setMemberId((String) item.get("memberId"));
		address.setReceiveName((String) item.get("receiveName"));
		address.setFullAddress((String) item.get("fullAddress"));
		address.setMobile((String) item.get("mobile"));
		address.setPhone((String) item.get("phone"));
		// The province, city and country keys hold zone ids and the *Name keys hold display names;
		// the countryName value becomes the district name.
		address.setProvinceId((String) item.get("province"));
		address.setCityId((String) item.get("city"));
		address.setCountryId((String) item.get("country"));
		address.setProvinceName((String) item.get("provinceName"));
		address.setCityName((String) item.get("cityName"));
		address.setDistrictName((String) item.get("countryName"));
		// The record goes into the list screen's shared bundle, so it also travels with any later
		// intent built from that bundle.
		activity.extras.putSerializable("addressModel", address);

		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
