/*
 * Handles the reply to a district list request in the same way as the province and city callbacks.
 * Failure strings map to 504, 505 or 506. On a JSON reply, a prompt row and then the server's
 * zoneId and zoneName pairs go into the activity's countries list, and code 2 asks the handler to
 * bind the district spinner.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 地址新增 - 区/县加载请求的处理类
 */
class DistrictLoadCallback implements ResponseCallback {
    final MemberAddressAddActivity activity;

    DistrictLoadCallback(MemberAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        // The null check must stay ahead of the string comparisons, or they would throw on a null
        // reply.
        if (result == null) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkNone")) {
            //无网络连接
            activity.handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {
            //网络请求超时
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject resultJson = new JSONObject(result);
                JSONArray jsonArray = resultJson.getJSONArray("result");
                Map<String,String> selectMap = new HashMap<String,String>();
                // The prompt row at the top carries the id "default". The save listener treats
                // that id as no district chosen.
                selectMap.put("zoneId", "default");
                selectMap.put("zoneName", "请选择区/县");
                activity.countries.add(selectMap);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject)jsonArray.opt(i);
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("zoneId", json.getString("zoneId"));
                    map.put("zoneName", json.getString("zoneName"));
                    activity.countries.add(map);
                }
                // This message is reached only if every entry parsed. A JSONException sends no
                // message at all.
                activity.handler.sendEmptyMessage(2);
            } catch (JSONException e) {e.printStackTrace();}
        }
    }
}
