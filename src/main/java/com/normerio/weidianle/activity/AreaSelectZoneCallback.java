/*
 * Parses the city list for the area-select window: the result array goes through parseCities into
 * cityList, and message 0 then makes the handler build the city adapter. The network sentinels map
 * to 504, 505 and 506.
 */
package com.normerio.weidianle.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class AreaSelectZoneCallback implements ResponseCallback {
    final AreaSelectWindow window;

    AreaSelectZoneCallback(AreaSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        if (response.equals("networkNone")) {
            window.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            window.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            window.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(response);
                JSONArray array = obj.getJSONArray("result");
                window.cityList = window.parseCities(array);
                // cityList is stored before 0 is sent because the handler reads the field when the
                // message arrives.
                window.handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
