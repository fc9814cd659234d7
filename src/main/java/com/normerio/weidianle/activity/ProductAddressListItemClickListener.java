/*
 * Turns the tapped address row into an OrderRecord and sends it, together with the activity's
 * existing extras, to the address editor. This list screen then closes. The keys read from the row
 * map must match those set by the list's adapter data.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.OrderRecord;

import java.util.HashMap;

/**
 * Opens the product address editor for the tapped row and closes this list.
 */
class ProductAddressListItemClickListener implements AdapterView.OnItemClickListener {

	final MemberAddressListForProductActivity activity;

	ProductAddressListItemClickListener(MemberAddressListForProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position,
			long row) {
		// Get item data from ListView
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = ((HashMap<String, String>) parentView
				.getItemAtPosition(position));
		// The row's addressId is kept on the activity and also becomes the model's order id.
		activity.addressId = data.get("addressId");

		Intent intent = new Intent(activity,
				MemberAddressUpdateForProductActivity.class);

		// Wrap the selected address in a Serializable model
		OrderRecord model = new OrderRecord();
		model.setAddressId(activity.addressId);
		model.setIsDefault(data.get("isDefault"));
		model.setMemberId(data.get("memberId"));
		model.setReceiveName(data.get("receiveName"));
		model.setFullAddress(data.get("fullAddress"));
		model.setMobile(data.get("mobile"));
		model.setPhone(data.get("phone"));
		// The row keys province, city and country carry the zone ids, while the names sit under
		// their own keys.
		model.setProvinceId(data.get("province"));
		model.setCityId(data.get("city"));
		model.setCountryId(data.get("country"));
		model.setProvinceName(data.get("provinceName"));
		model.setCityName(data.get("cityName"));
		// The row's countryName is stored as the model's district name.
		model.setDistrictName(data.get("countryName"));
		// set Serializable object parameters
		activity.extras.putSerializable("addressModel", model);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		// This has to follow startActivity and finish to apply to this switch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
	}
}
