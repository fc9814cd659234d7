/*
 * Turns the city list reply for the add-address screen into rows of the activity's cities list and
 * tells the screen's handler what happened. A failure sentinel becomes a 504, 505 or 506 message.
 * Any other body is read as JSON whose result array holds objects with zoneId and zoneName, and
 * each is copied into a two-key map after a placeholder row. This callback only appends to cities
 * and never clears it, and it touches no views: the handler builds the spinner adapter when
 * message 1 arrives.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class OrderAddressAddCityCallback implements ResponseCallback {

    final OrderAddressAddActivity activity;
    
    OrderAddressAddCityCallback(OrderAddressAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response) {
        // Network sentinels are mapped to handler codes. The city spinner changes only when the
        // handler gets message 1.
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
                // A body that is not a JSON object, or one without a result array, throws here
                // before the placeholder is added, so cities is left untouched and no message is
                // sent.
                JSONObject json = new JSONObject(response);
                final JSONArray jsonArray = json.getJSONArray("result");
                // The placeholder row goes in first, so it is index 0 and the spinner starts on
                // it. Its "default" id fails the save check.
                Map<String, String> defaultMap = new HashMap<String, String>();
                defaultMap.put("zoneId", "default");
                defaultMap.put("zoneName", "请选择市");
                activity.cities.add(defaultMap);
                for (int ix = 0; ix < jsonArray.length(); ix += 1) {
                    final JSONObject jsonObj = (JSONObject) jsonArray.opt(ix);
                    final Map<String, String> map = new HashMap<String, String>();
                    // getString throws if zoneId or zoneName is missing. Rows added before that
                    // stay in cities, and message 1 is not sent.
                    map.put("zoneId", jsonObj.getString("zoneId"));
                    map.put("zoneName", jsonObj.getString("zoneName"));
                    activity.cities.add(map);
                }
                // 城市加载完成进行消息发送
                activity.handler.sendEmptyMessage(1);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
