/*
 * On a tap in the city list, records the chosen city's name through saveLocation with the other
 * two arguments empty, then calls loadCounties with that city's zone id.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.model.ContactInfo;

class AreaSelectItemClickListener implements AdapterView.OnItemClickListener {
    final AreaSelectWindow window;

    AreaSelectItemClickListener(AreaSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        window.saveLocation("", ((ContactInfo) window.cityAdapter.getItem(position)).getCityName(), "");
        window.loadCounties(((ContactInfo) window.cityAdapter.getItem(position)).getZoneId());
    }
}
