/*
 * Opens the edit screen for a tapped address row. The row's map, built by the list callback with
 * string values under fixed keys, is copied field by field into a new OrderRecord. That record
 * travels as the serializable addressModel extra, which the update screen reads in initViews.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.OrderRecord;

import java.util.HashMap;

/**
 *  地址列表项事件监听.
 */
class OrderAddressListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderAddressListActivity activity;

    OrderAddressListItemClickListener(OrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The tapped row is marked in the adapter before the update screen opens.
        activity.addressAdapter.setSelectedPosition(position);
        // getItemAtPosition returns the adapter's item, which must be the HashMap the callback
        // stored; every value is cast to String, matching the optString values put there.
        HashMap<String, Object> item = (HashMap<String, Object>)
            parent.getItemAtPosition(position);
        // addressId and isDefault are also kept on the activity.
        activity.addressId = (String) item.get("addressId");
        activity.isDefault = (String) item.get("isDefault");
        Intent toUpdateIntent = new Intent(activity, OrderAddressUpdateActivity.class);
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setAddressId(activity.addressId);
        orderRecord.setIsDefault(activity.isDefault);
        orderRecord.setMemberId((String) item.get("memberId"));
        orderRecord.setReceiveName((String) item.get("receiveName"));
        orderRecord.setFullAddress((String) item.get("fullAddress"));
        orderRecord.setMobile((String) item.get("mobile"));
        orderRecord.setPhone((String) item.get("phone"));
        // The map's province, city and country ids go into the record's provinceId, cityId and
        // countryId, and countryName becomes its district name.
        orderRecord.setProvinceId((String) item.get("province"));
        orderRecord.setCityId((String) item.get("city"));
        orderRecord.setCountryId((String) item.get("country"));
        orderRecord.setProvinceName((String) item.get("provinceName"));
        orderRecord.setCityName((String) item.get("cityName"));
        orderRecord.setDistrictName((String) item.get("countryName"));
        // The shared extras bundle is reused, so putting "addressModel" again replaces the record
        // from the previous click.
        activity.extras.putSerializable("addressModel", orderRecord);
        toUpdateIntent.putExtras(activity.extras);
        activity.startActivity(toUpdateIntent);
        activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }

}
