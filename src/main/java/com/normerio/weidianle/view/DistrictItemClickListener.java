/*
 * Handles a district pick: it reads the clicked row as a string map, stores its "zoneName", closes
 * the dialog and finishes the host activity with result code 2.
 */
package com.normerio.weidianle.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 县列表点击监听
 *
 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener
{
    final DistrictDialog districtDialog;
    
    DistrictItemClickListener(DistrictDialog districtDialog)
    {
        this.districtDialog = districtDialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
        // Each row must be a HashMap of strings; the row is read before dismiss(), because
        // dismiss() clears the list behind the adapter.
        @SuppressWarnings("unchecked")
        HashMap<String, String> item = (HashMap<String, String>)districtDialog.listView.getItemAtPosition(position);
        districtDialog.saveDistrict(item.get("zoneName"));
        districtDialog.dismiss();
        districtDialog.activity.setResult(2);
        districtDialog.activity.finish();
    }
}
