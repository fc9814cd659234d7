/*
 * On a spinner selection, this reads the code from the selected row's spinner_zone_id TextView. It
 * stores the code as the fragment's provinceCode and asks the fragment to load that province's
 * cities.
 */
package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 区域选框
 * 
 */
class AgentProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
	final RegisterFragment fragment;

	AgentProvinceSpinnerListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
		// The row view must be a LinearLayout holding both TextViews; a different layout throws
		// ClassCastException here.
		LinearLayout zoneLinearLayout = (LinearLayout) view;
		//获取选择区域的信息
		TextView zoneId = (TextView) zoneLinearLayout.findViewById(R.id.spinner_zone_id);
		TextView zoneName = (TextView) zoneLinearLayout.findViewById(R.id.spinner_zone_name);
		// The cast assumes getText returns a String, as it does when the text was set from a plain
		// String.
		String code = (String) zoneId.getText();
		String name = (String) zoneName.getText();
		// Stored before loadCities runs, so the fragment already holds the new code while cities
		// load.
		fragment.provinceCode = code;
		//加载相应的市级信息
		fragment.loadCities(code);

	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
