/*
 * When a city is picked in the spinner, reads the zone id from the chosen row, stores it as the
 * screen's city id and starts loading the districts for that city.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final MemberAddressAddForProductActivity activity;

	CitySelectedListener(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Each row view must be a LinearLayout holding spinner_zone_id and spinner_zone_name text
		// views; the String casts hold only while getText returns a String.
		LinearLayout layout = (LinearLayout) view;

		TextView text = (TextView) layout.findViewById(R.id.spinner_zone_id);
		String zoneId = (String) text.getText();
		text = (TextView) layout.findViewById(R.id.spinner_zone_name);
		String zoneName = (String) text.getText();
		activity.cityId = zoneId;
		activity.loadCountries(zoneId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
