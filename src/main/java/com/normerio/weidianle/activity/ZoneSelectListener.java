/*
 * Handles picks in a zone spinner by copying the hidden id text of the chosen row into the
 * activity's districtId. Nothing changes when the selection is cleared.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 区/县选择事件
 */
class ZoneSelectListener implements AdapterView.OnItemSelectedListener {
	final JoinedActivity activity;

	ZoneSelectListener(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The row view must have a LinearLayout root that contains spinner_zone_id, or the cast
		// and lookup fail.
		LinearLayout ll = (LinearLayout) view;
		TextView zoneId = (TextView) ll.findViewById(R.id.spinner_zone_id);
		activity.districtId = (String) zoneId.getText();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
