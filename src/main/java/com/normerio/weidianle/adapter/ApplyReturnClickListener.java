/*
 * Click handler for one order row that opens ApplyReturnGoodsActivity for that order. On click it
 * reads the order map at the position fixed at construction and copies eight of its values into a
 * Bundle. It then starts the activity for a result with request code 0, which needs the adapter's
 * context to be an Activity.
 */
package com.normerio.weidianle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.normerio.weidianle.activity.ApplyReturnGoodsActivity;

import java.util.Map;

class ApplyReturnClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    private final int position;

    ApplyReturnClickListener(OrderListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		Intent intent = new Intent(owner.context, ApplyReturnGoodsActivity.class);
		Bundle bundle = new Bundle();
		// A missing key stores null, and a value that is not a String throws ClassCastException.
		bundle.putString("orderId", (String) ((Map) owner.orders.get(position)).get("orderId"));
		bundle.putString("memberId", (String) ((Map) owner.orders.get(position)).get("memberId"));
		bundle.putString("orderNo", (String) ((Map) owner.orders.get(position)).get("orderNo"));
		bundle.putString("totalPrice", (String) ((Map) owner.orders.get(position)).get("totalPrice"));
		bundle.putString("createTime", (String) ((Map) owner.orders.get(position)).get("createTime"));
		bundle.putString("orderStatus", (String) ((Map) owner.orders.get(position)).get("orderStatus"));
		bundle.putString("productName", (String) ((Map) owner.orders.get(position)).get("productName"));
		// String concatenation turns a missing picture path into the fixed prefix followed by the
		// text null.
		bundle.putString("productDefaultPicture", "http://w.mall.example" + (String) ((Map) owner.orders.get(position)).get("productDefaultPicture"));
		intent.putExtras(bundle);
		
		((Activity)owner.context).startActivityForResult(intent, 0);
    }
}
