/*
 * When a district is picked, reads the zone id from the row's id text view and stores it as the
 * screen's countryId, which the save check tests as the district. Unlike the province and city
 * listeners, it loads nothing further.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	final MemberAddressAddForProductActivity activity;

	DistrictSelectedListener(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		LinearLayout layout = (LinearLayout) view;

		TextView text = (TextView) layout.findViewById(R.id.spinner_zone_id);
		String zoneId = (String) text.getText();
		text = (TextView) layout.findViewById(R.id.spinner_zone_name);
		String zoneName = (String) text.getText();
		activity.countryId = zoneId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
