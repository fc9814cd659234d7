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
class ZoneSelectListener implements AdapterView.OnItemSelectedListener {
	final RegisterFragment zoneFragment;

	ZoneSelectListener(RegisterFragment registerActivity) {
		zoneFragment = registerActivity;
	}

	@Override
	public void onItemSelected(AdapterView arg0, View arg1, int arg2,
                               long arg3) {
		LinearLayout zoneLinearLayout = (LinearLayout) arg1;
		//获取选择区域的信息
		TextView zoneId = (TextView) zoneLinearLayout.findViewById(R.id.spinner_zone_id);
		TextView zoneName = (TextView) zoneLinearLayout.findViewById(R.id.spinner_zone_name);
		String code = (String) zoneId.getText();
		String name = (String) zoneName.getText();
		zoneFragment.provinceCode = code;
		//加载相应的市级信息
		zoneFragment.loadCities(code);

	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}
}
