/*
 * Handles a pick in JoinedActivity's city spinner by storing the chosen zone id and loading that
 * city's districts.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 城市选择事件
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final JoinedActivity activity;

	CitySelectListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		LinearLayout ll = (LinearLayout) view;
		// The id comes from the row's spinner_zone_id TextView rather than from position.
		TextView zoneId = (TextView) ll.findViewById(R.id.spinner_zone_id);
		// The cast needs getText() to return a plain String; cityId is set before loadCountries
		// uses it.
		activity.cityId = (String) zoneId.getText();
		// 加载下级区/县
		activity.loadCountries(activity.cityId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
