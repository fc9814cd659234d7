/*
 * When a province is picked in the joined screen's spinner, this reads that row's zone id and
 * loads the matching cities.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 省份选择事件
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final JoinedActivity activity;

	ProvinceSelectListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Assumes each spinner row is a LinearLayout that holds a spinner_zone_id text view; the
		// hidden id is read from that view instead of from position.
		LinearLayout ll = (LinearLayout) view;
		TextView zoneId = (TextView) ll.findViewById(R.id.spinner_zone_id);
		activity.provinceId = (String) zoneId.getText();
		// 加载相应的市级信息
		activity.loadCities(activity.provinceId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
