/*
 * Records the district picked in the spinner. The zone id is read from the selected row's text
 * view and stored as the activity's countryId, which the save check later requires. Unlike the
 * province and city listeners, it starts no further load.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class OrderAddressUpdateDistrictListener implements AdapterView.OnItemSelectedListener {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateDistrictListener(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        LinearLayout linearLayout = (LinearLayout) view;
        TextView spinner_zone_id = (TextView) linearLayout
                .findViewById(R.id.spinner_zone_id);
        TextView spinner_zone_name = (TextView) linearLayout
                .findViewById(R.id.spinner_zone_name);
        String zoneId = (String) spinner_zone_id.getText();
        String zoneName = (String) spinner_zone_name.getText();
        activity.countryId = zoneId;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
