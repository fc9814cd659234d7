/*
 * Parses the district list for the chosen city into zoneId/zoneName maps that are appended to the
 * activity's countries list, and records as countryIndex the position whose name equals the edited
 * address's district. Network failure markers become handler codes instead of being parsed.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class OrderAddressUpdateDistrictCallback implements ResponseCallback {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateDistrictCallback(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        // Null and "networkError" both send 505, "networkNone" sends 504 and "networkTimeout"
        // sends 506, as in the province and city callbacks.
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
                    activity.countries.add(map);
                    // Later matches overwrite earlier ones, so countryIndex ends at the last
                    // position whose zoneName equals the district name.
                    if (activity.address.getDistrictName().equals(item.optString("zoneName"))) {
                        activity.countryIndex = i;
                    }
                }
                // Message 2 is sent only after a complete parse. If a JSONException occurs, it is
                // logged and no refresh message follows.
                activity.handler.sendEmptyMessage(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
