/*
 * Handles a district pick on the add-address screen by reading the zone id from the chosen row's
 * view and keeping it as the activity's countryId, the district id the screen holds for its
 * address.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 *  区县选择事件监听.
 */
class OrderAddressAddDistrictListener implements AdapterView.OnItemSelectedListener {

    final OrderAddressAddActivity activity;

    OrderAddressAddDistrictListener(OrderAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must be a LinearLayout holding the spinner_zone_id and spinner_zone_name
        // TextViews.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView idText = (TextView) linearLayout.findViewById(R.id.spinner_zone_id);
        TextView nameText = (TextView) linearLayout.findViewById(R.id.spinner_zone_name);
        // Picking the placeholder row stores its "default" id, so countryId holds that value until
        // a real district is chosen.
        String selectId = (String) idText.getText();
        String selectName = (String) nameText.getText();
        // This is the last level of the cascade: only countryId is stored and nothing further is
        // loaded.
        activity.countryId = selectId;
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
