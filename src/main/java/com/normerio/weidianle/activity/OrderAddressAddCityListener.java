/*
 * Handles a city pick on the add-address screen: the row's zone id is read from its view, kept as
 * the activity's cityId and used to request that city's districts.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 *  城市选择事件监听.
 */
class OrderAddressAddCityListener implements AdapterView.OnItemSelectedListener {

    final OrderAddressAddActivity activity;

    OrderAddressAddCityListener(OrderAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must be a LinearLayout holding the spinner_zone_id and spinner_zone_name
        // TextViews.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView idText = (TextView) linearLayout.findViewById(R.id.spinner_zone_id);
        TextView nameText = (TextView) linearLayout.findViewById(R.id.spinner_zone_name);
        // The id is read from the row view rather than looked up by position, so it is whatever
        // the adapter bound into spinner_zone_id for that row.
        String selectId = (String) idText.getText();
        String selectName = (String) nameText.getText();
        // cityId is stored before districts load. The "default" placeholder row also triggers a
        // load, but the save check rejects its id.
        activity.cityId = selectId;
        // 选择城市后，加载该市的区/县信息
        activity.loadCountries(selectId);
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
}
