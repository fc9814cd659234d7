/*
 * Parses the address list reply into the activity's addresses list and tells the list screen's
 * handler which view to show. After the loading dialog closes, failure sentinels map to 504, 505
 * or 506, and an "error" or empty body maps to code 1. A result array with rows maps to code 0,
 * and an empty array to code 2. Each row becomes a map of string values under fixed keys that the
 * item click listener reads back.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 *  地址列表回调.
 */
class OrderAddressListCallback implements ResponseCallback {

    final OrderAddressListActivity activity;

    OrderAddressListCallback(OrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first so it closes on every path. A parse failure sends no
        // message.
        LoadingDialog.dismissLoading();
        if (null == response) { // 网络连接错误
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) { // 无可用网络
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) { // 连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) { // 连接超时
            activity.handler.sendEmptyMessage(506);
        } else {
            // "error" and an empty body both go to the retry view (code 1), not to the no-address
            // view.
            if (response.equals("error") || "".equals(response)) {
                activity.handler.sendEmptyMessage(1);
            } else {
                try {
                    // A body that is not a JSON object, or has no result array, throws before
                    // addresses is touched; the catch only logs, so the screen gets no message and
                    // keeps whatever it showed.
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("result");
                    if (jsonArray.length() > 0) { // 有地址
                        // Old rows are cleared only when new ones arrived. An empty result leaves
                        // addresses as it was and sends code 2.
                        if (activity.addresses.size() > 0) {
                            activity.addresses.clear();
                        }
                        // json数据解析
                        for (int ix = 0; ix < jsonArray.length(); ix += 1) {
                            // A new map is made for each row so list entries never share one;
                            // addressMap ends up holding the last row.
                            activity.addressMap = new HashMap<String, Object>();
                            final JSONObject jsonObj = (JSONObject) jsonArray.opt(ix);
                            // optString gives "" for a missing key, so every value is a String,
                            // and the item click listener casts them as such. The server's "id" is
                            // stored as addressId.
                            activity.addressMap.put("addressId", jsonObj.optString("id"));
                            activity.addressMap.put("memberId", jsonObj.optString("memberId"));
                            activity.addressMap.put("receiveName", jsonObj.optString("receiveName"));
                            activity.addressMap.put("fullAddress", jsonObj.optString("fullAddress"));
                            activity.addressMap.put("mobile", jsonObj.optString("mobile"));
                            activity.addressMap.put("phone", jsonObj.optString("phone"));
                            activity.addressMap.put("isDefault", jsonObj.optString("isDefault"));
                            activity.addressMap.put("province", jsonObj.optString("province"));
                            activity.addressMap.put("city", jsonObj.optString("city"));
                            activity.addressMap.put("country", jsonObj.optString("country"));
                            activity.addressMap.put("provinceName", jsonObj.optString("provinceName"));
                            activity.addressMap.put("cityName", jsonObj.optString("cityName"));
                            activity.addressMap.put("countryName", jsonObj.optString("countryName"));
                            // Rows are appended in reply order, so a row's list position equals
                            // its index in the result array.
                            activity.addresses.add(activity.addressMap);
                        }
                        // 地址加载完成，开始发送
                        activity.handler.sendEmptyMessage(0);
                    } else { // 无地址
                        activity.handler.sendEmptyMessage(2);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
