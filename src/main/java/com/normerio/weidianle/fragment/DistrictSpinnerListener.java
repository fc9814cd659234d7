package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ShopJoinFragment fragment;

    DistrictSpinnerListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // The row must be a LinearLayout holding spinner_zone_id and spinner_zone_name TextViews
        // whose text was set from a String.
        LinearLayout ll = (LinearLayout) view;

        TextView tv1 = (TextView) ll.findViewById(R.id.spinner_zone_id);

        TextView tv2 = (TextView) ll.findViewById(R.id.spinner_zone_name);

        String zoneId = (String) tv1.getText();

        String zoneName = (String) tv2.getText();

        // countyId is sent as zone on submit. The placeholder row gives "default".
        fragment.countyId = zoneId;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
