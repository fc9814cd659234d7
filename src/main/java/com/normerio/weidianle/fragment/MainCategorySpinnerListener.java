/*
 * Stores the chosen first-level category id as ShopJoinFragment.shopTypeOneCode and passes it to
 * loadShopTypes for the second-level list.
 */
package com.normerio.weidianle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 商企一级分类spinner控件选择事件
 * 
 */
class MainCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ShopJoinFragment fragment;

    MainCategorySpinnerListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        LinearLayout row = (LinearLayout) view;

        // The spinner rows reuse the zone layout ids spinner_zone_id and spinner_zone_name for
        // category values.
        TextView idText = (TextView) row.findViewById(R.id.spinner_zone_id);

        TextView nameText = (TextView) row.findViewById(R.id.spinner_zone_name);
        
        String zoneId = (String) idText.getText();

        String zoneName = (String) nameText.getText();

        fragment.shopTypeOneCode = zoneId;

        // loadShopTypes runs on every selection, including the first one the Spinner reports after
        // layout.
        fragment.loadShopTypes(zoneId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
