/*
 * Stores the chosen second-level category id as ShopJoinFragment.shopCategory, which
 * ShopRegisterClickListener sends as shopType. It triggers no further loading.
 */
package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 商企二级分类spinner控件选择事件
 * 
 */
class SubCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ShopJoinFragment fragment;

    SubCategorySpinnerListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        LinearLayout row = (LinearLayout) view;

        TextView idText = (TextView) row.findViewById(R.id.spinner_zone_id);

        TextView nameText = (TextView) row.findViewById(R.id.spinner_zone_name);

        // These casts need String text in the row's spinner_zone_id and spinner_zone_name views;
        // otherwise ClassCastException is thrown.
        String zoneId = (String) idText.getText();

        String zoneName = (String) nameText.getText();

        // Each selection overwrites the previously stored category id.
        fragment.shopCategory = zoneId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
