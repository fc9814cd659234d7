/*
 * Handles a city pick in MemberAddressUpdateActivity. The selected row's zone id becomes cityId
 * and is passed to loadCountries, which reloads the district list.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * Picking a city stores its id and reloads the district list.
 */
class MemberAddressUpdateCityListener implements AdapterView.OnItemSelectedListener {
	final MemberAddressUpdateActivity activity;

	MemberAddressUpdateCityListener(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The row must be a LinearLayout holding both zone TextViews, and their text must be a
		// plain String or these casts fail.
		LinearLayout layout = (LinearLayout) view;
		TextView idView = (TextView) layout
				.findViewById(R.id.spinner_zone_id);
		TextView nameView = (TextView) layout
				.findViewById(R.id.spinner_zone_name);
		String zoneId = (String) idView.getText();
		String zoneName = (String) nameView.getText();
		// cityId is set before loadCountries, so it already names the new city while the district
		// load runs. onItemSelected also fires when the spinner's adapter is first set, so the
		// first city loads districts without a tap.
		activity.cityId = zoneId;
		activity.loadCountries(zoneId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
