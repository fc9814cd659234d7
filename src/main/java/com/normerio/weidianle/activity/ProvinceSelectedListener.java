/*
 * When a province is picked, reads the zone id from the chosen row's id text view, stores it as
 * the screen's province id and loads that province's cities.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final MemberAddressAddForProductActivity activity;

	ProvinceSelectedListener(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		LinearLayout layout = (LinearLayout) arg1;

		TextView text = (TextView) layout.findViewById(R.id.spinner_zone_id);
		String zoneId = (String) text.getText();
		text = (TextView) layout.findViewById(R.id.spinner_zone_name);
		String zoneName = (String) text.getText();
		activity.provinceId = zoneId;
		// The city spinner's listener then loads the districts in turn, so the three spinners fill
		// in order.
		activity.loadCities(zoneId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
