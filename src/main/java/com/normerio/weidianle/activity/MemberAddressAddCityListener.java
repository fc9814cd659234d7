/*
 * Handles a city pick in MemberAddressAddActivity's city spinner. It reads the zone id from the
 * selected row's spinner_zone_id TextView, stores it as cityId, and loads that city's districts.
 * The row view must be a LinearLayout whose TextViews hold String text, or the casts fail.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 地址新增 - 市SPINNER的点击事件
 */
class MemberAddressAddCityListener implements AdapterView.OnItemSelectedListener {
    final MemberAddressAddActivity activity;

    MemberAddressAddCityListener(MemberAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout line = (LinearLayout)view;
        TextView zoneId = (TextView) line.findViewById(R.id.spinner_zone_id);
        TextView zoneName = (TextView)line.findViewById(R.id.spinner_zone_name);
        String strZoneId = (String)zoneId.getText();
        String strZoneName = (String)zoneName.getText();
        // cityId is set before loadCountries, so the new id is already stored when the district
        // load starts. Spinners also fire onItemSelected when an adapter is first set, so the
        // first row loads without a tap.
        activity.cityId = strZoneId;
        activity.loadCountries(strZoneId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
