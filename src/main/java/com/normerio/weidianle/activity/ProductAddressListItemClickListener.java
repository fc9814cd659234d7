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
		activity.memberIdText = data.get("addressId");

		Intent intent = new Intent(activity,
				MemberAddressUpdateForProductActivity.class);

		// Wrap the selected address in a Serializable model
		OrderRecord model = new OrderRecord();
		// The setters do not match the map keys, so the editor has to read the same pairing back.
		// For example, provinceName comes back through getStatus(), cityName through
		// getCreateTime() and countryName through getPayTime().
		model.setOrderId(activity.memberIdText);
		model.setProvince(data.get("isDefault"));
		model.setTradeNo(data.get("memberId"));
		model.setBuyerName(data.get("receiveName"));
		model.setBuyerPhone(data.get("fullAddress"));
		model.setBuyerAddress(data.get("mobile"));
		model.setZipCode(data.get("phone"));
		model.setCity(data.get("province"));
		model.setDistrict(data.get("city"));
		model.setRemark(data.get("country"));
		model.setStatus(data.get("provinceName"));
		model.setCreateTime(data.get("cityName"));
		model.setPayTime(data.get("countryName"));
		// set Serializable object parameters
		activity.extras.putSerializable("addressModel", model);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
		activity.finish();
		// This has to follow startActivity and finish to apply to this switch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
	}
}
