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
        HashMap<String, Object> item = (HashMap<String, Object>)
            parent.getItemAtPosition(position);
        // addressId and isDefault are also kept on the activity in tempText and tempValue.
        activity.tempText = (String) item.get("addressId");
        activity.tempValue = (String) item.get("isDefault");
        Intent toUpdateIntent = new Intent(activity, OrderAddressUpdateActivity.class);
        // Address fields travel in OrderRecord setters by position, for example fullAddress in
        // buyerPhone and mobile in buyerAddress. The update screen must read them back through the
        // same pairing.
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setOrderId(activity.tempText);
        orderRecord.setProvince(activity.tempValue);
        orderRecord.setTradeNo((String) item.get("memberId"));
        orderRecord.setBuyerName((String) item.get("receiveName"));
        orderRecord.setBuyerPhone((String) item.get("fullAddress"));
        orderRecord.setBuyerAddress((String) item.get("mobile"));
        orderRecord.setZipCode((String) item.get("phone"));
        orderRecord.setCity((String) item.get("province"));
        orderRecord.setDistrict((String) item.get("city"));
        orderRecord.setRemark((String) item.get("country"));
        orderRecord.setStatus((String) item.get("provinceName"));
        orderRecord.setCreateTime((String) item.get("cityName"));
        orderRecord.setPayTime((String) item.get("countryName"));
        // The shared extras bundle is reused, so putting "addressModel" again replaces the record
        // from the previous click.
        activity.extras.putSerializable("addressModel", orderRecord);
        toUpdateIntent.putExtras(activity.extras);
        activity.startActivity(toUpdateIntent);
        activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }

}
