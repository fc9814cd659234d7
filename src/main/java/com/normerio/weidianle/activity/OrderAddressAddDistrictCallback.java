/*
 * Turns the district list reply for the add-address screen into rows of the activity's countries
 * list, the name this screen uses for districts, and reports the outcome to the handler. Failure
 * sentinels become 504, 505 or 506. Any other body must be a JSON object with a result array of
 * zoneId/zoneName objects, copied one map per row after a placeholder. Nothing here clears
 * countries or touches a view; the handler binds the list to the district spinner on message 2.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 *  区/县加载回调.
 */
class OrderAddressAddDistrictCallback implements ResponseCallback {

    final OrderAddressAddActivity activity;
    
    OrderAddressAddDistrictCallback(OrderAddressAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response) {
        // Network sentinels are mapped to handler codes. The district spinner changes only when
        // the handler gets message 2.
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
                // If the body is not a JSON object or lacks a result array, the exception comes
                // before the placeholder, leaving countries unchanged and sending nothing.
                JSONObject json = new JSONObject(response);
                JSONArray jsonArray = json.getJSONArray("result");
                // The placeholder row goes in first, so it is index 0 and the spinner starts on
                // it. Its "default" id fails the save check.
                Map<String, String> defaultMap = new HashMap<String, String>();
                defaultMap.put("zoneId", "default");
                defaultMap.put("zoneName", "请选择区/县");
                activity.countries.add(defaultMap);
                for (int ix = 0; ix < jsonArray.length(); ix += 1) {
                    JSONObject jsonObj = (JSONObject) jsonArray.opt(ix);
                    Map<String, String> map = new HashMap<String, String>();
                    // getString throws if zoneId or zoneName is missing. Rows added before that
                    // stay in countries, and message 2 is not sent.
                    map.put("zoneId", jsonObj.getString("zoneId"));
                    map.put("zoneName", jsonObj.getString("zoneName"));
                    activity.countries.add(map);
                }
                // 区/县加载完成进行消息发送
                activity.handler.sendEmptyMessage(2);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

}
