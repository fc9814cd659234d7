/*
 * Fills the window's districtList from a zone response, then sends 1001 so the handler opens the
 * district dialog over it. Each array entry becomes a map with the keys zoneId and zoneName. A
 * null response or networkError gives 505, networkNone 504 and networkTimeout 506, and a body that
 * fails to parse sends nothing.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class AreaSelectZoneResponseCallback implements ResponseCallback {
    final AreaSelectWindow window;

    AreaSelectZoneResponseCallback(AreaSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        if (response == null) {
            window.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {
            window.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            window.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            window.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // The list is cleared in place rather than replaced, so the handler's dialog gets
                // the same list object. Without clearing, districts of a city picked earlier would
                // stay in front of the new ones.
                if (window.districtList.size() > 0) {
                    window.districtList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject zone = (JSONObject) jsonArray.opt(i);
                    Map<String, String> map = new HashMap<>();
                    // optString gives an empty string for a missing key, so every map holds both
                    // keys.
                    map.put("zoneId", zone.optString("zoneId"));
                    map.put("zoneName",
                            zone.optString("zoneName"));
                    window.districtList.add(map);
                }
                window.handler.sendEmptyMessage(1001);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
