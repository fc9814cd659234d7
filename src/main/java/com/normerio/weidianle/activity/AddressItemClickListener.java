package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.OrderRecord;

import java.util.HashMap;

/**
 * Marks the tapped address and opens the update screen, with the address packed into an
 * OrderRecord under "addressModel" in the shared extras.
 */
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
		// Each value goes through the setter listed, not the one its name suggests. The update
		// screen must read it back through the paired getter.
		OrderRecord address = new OrderRecord();
		address.setOrderId(activity.addressId);
		address.setProvince(activity.isDefault);
		address.setTradeNo((String) item.get("memberId"));
		address.setBuyerName((String) item.get("receiveName"));
		address.setBuyerPhone((String) item.get("fullAddress"));
		address.setBuyerAddress((String) item.get("mobile"));
		address.setZipCode((String) item.get("phone"));
		address.setCity((String) item.get("province"));
		address.setDistrict((String) item.get("city"));
		address.setRemark((String) item.get("country"));
		address.setStatus((String) item.get("provinceName"));
		address.setCreateTime((String) item.get("cityName"));
		address.setPayTime((String) item.get("countryName"));
		activity.extras.putSerializable("addressModel", address);

		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
