/*
 * Parses the city list returned for the chosen province into zoneId/zoneName maps that are
 * appended to the activity's cities list, and records which position matches the city of the
 * address being edited. Network failure markers are turned into handler codes instead of being
 * parsed.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class OrderAddressUpdateCityCallback implements ResponseCallback {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateCityCallback(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        // A null result and the "networkError" marker both send 505, so the handler cannot tell
        // them apart.
        if (result == null)
            activity.handler.sendEmptyMessage(505);
        else if (result.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray array = obj.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = (JSONObject) array.opt(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("zoneId", item.optString("zoneId"));
                    map.put("zoneName", item.optString("zoneName"));
                    activity.cities.add(map);
                    // Every entry is compared and a later match overwrites an earlier one, so if
                    // matches occur at positions 2 and 5, cityIndex ends at 5.
                    if (activity.address.getCityName().equals(item.optString("zoneName"))) {
                        activity.cityIndex = i;
                    }
                }
                // Sent only after the whole array has been read, so the handler sees the full list
                // and the final index. A JSONException skips this message and is only logged.
                activity.handler.sendEmptyMessage(1);// 刷新城市
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
