/*
 * Records the zone chosen in the agent registration form as RegisterFragment.countryCode, the code
 * later sent as the zone parameter. Unlike the city listener, it triggers no further loading.
 */
package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 加盟代理区域选择事件
 * 
 */
class AgentZoneSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RegisterFragment fragment;

    AgentZoneSpinnerListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        LinearLayout row = (LinearLayout)view;

        TextView idText = (TextView) row.findViewById(R.id.spinner_zone_id);

        TextView nameText = (TextView) row.findViewById(R.id.spinner_zone_name);

        // The row must hold TextViews spinner_zone_id and spinner_zone_name, and their text must
        // be a String for these casts to succeed.
        String zoneId = (String) idText.getText();

        String zoneName = (String) nameText.getText();

        fragment.countryCode = zoneId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
