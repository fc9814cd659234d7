/*
 * Reacts to a city being chosen in the agent registration form. It reads the chosen row's id,
 * stores it on RegisterFragment as cityCode, and asks the fragment to load the next level down for
 * that city.
 */
package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 加盟代理所在城市选择事件
 * 
 */
class AgentCitySpinnerListener implements AdapterView.OnItemSelectedListener {
    final RegisterFragment fragment;

    AgentCitySpinnerListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        LinearLayout row = (LinearLayout) view;

        TextView idText = (TextView) row.findViewById(R.id.spinner_zone_id);

        TextView nameText = (TextView) row.findViewById(R.id.spinner_zone_name);

        // The cast assumes the row text is a String; any other CharSequence would throw
        // ClassCastException.
        String zoneId = (String) idText.getText();

        String zoneName = (String) nameText.getText();

        fragment.cityCode = zoneId;

        // 加载下级地区
        fragment.loadCountries(zoneId);
        
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
