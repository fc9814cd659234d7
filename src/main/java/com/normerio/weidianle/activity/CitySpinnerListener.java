/*
 * Reacts to a city pick in the address form. It reads the zone id out of the selected row view,
 * stores it as the activity's cityId, and asks the activity to load that city's district list.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
	final MemberAddressUpdateForProductActivity activity;
	CitySpinnerListener(MemberAddressUpdateForProductActivity a) {
		activity = a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int positon, long id) {
		// Assumes each row is a LinearLayout holding both zone TextViews, with text set as a plain
		// String.
		LinearLayout container = (LinearLayout) v;
		TextView zoneId = (TextView) container.findViewById(R.id.spinner_zone_id);
		TextView zoneName = (TextView) container.findViewById(R.id.spinner_zone_name);
		String zoneIdText = (String) zoneId.getText();
		String zoneNameText = (String) zoneName.getText();
		activity.cityId = zoneIdText;
		// 根据城市Id获取相应的区县列表
		activity.loadCountries(zoneIdText);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
