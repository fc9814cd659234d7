/*
 * Turns the province list reply for the add-address screen into rows of the activity's provinces
 * list, the top level of the province, city and district cascade, and reports the outcome to the
 * handler. Failure sentinels map to 504, 505 or 506. Any other body is parsed as a JSON object
 * whose result array supplies zoneId and zoneName pairs, stored one map per row after a
 * placeholder. Message 0 makes the handler bind the list to the province spinner, whose selection
 * then drives the city load.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 *  省份加载回调.
 */
class OrderAddressAddProvinceCallback implements ResponseCallback {

    final OrderAddressAddActivity activity;

    OrderAddressAddProvinceCallback(OrderAddressAddActivity paramact) {
        activity = paramact;
    }
    
    @Override
    public void onResponse(String response) {
        // Network sentinels are mapped to handler codes. Spinner changes are made only through
        // handler messages.
        if (null == response) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                // A body that is not a JSON object or has no result array fails here before
                // anything is added, so provinces stays as it was and no message follows.
                JSONObject json = new JSONObject(response);
                JSONArray jsonArray = json.getJSONArray("result");
                // The placeholder row goes in first, so it is index 0 and the spinner starts on
                // it. Its "default" id fails the save check.
                Map<String, String> defaultMap = new HashMap<String, String>();
                defaultMap.put("zoneId", "default");
                defaultMap.put("zoneName", "请选择省");
                activity.provinces.add(defaultMap);
                for (int ix = 0; ix < jsonArray.length(); ix += 1) {
                    JSONObject jsonObj = (JSONObject) jsonArray.opt(ix);
                    Map<String, String> map = new HashMap<String, String>();
                    // getString throws if zoneId or zoneName is missing. Rows added before that
                    // stay in the list, and message 0 is not sent.
                    map.put("zoneId", jsonObj.getString("zoneId"));
                    map.put("zoneName", jsonObj.getString("zoneName"));
                    activity.provinces.add(map);
                }
                activity.handler.sendEmptyMessage(0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
