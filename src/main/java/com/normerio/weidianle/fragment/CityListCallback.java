/*
 * Fills ShopJoinFragment.cities from the server's city list and then posts message 3 to the
 * fragment's handler. The network sentinel strings instead post 504, 505 or 506 and leave the list
 * untouched.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表查询请求回调
 * 
 */
class CityListCallback implements ResponseCallback {
    final ShopJoinFragment fragment;

    CityListCallback(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String result_content) {
        if (result_content.equals("networkNone")) {
            fragment.handler.sendEmptyMessage(504);
        } else if (result_content.equals("networkError")) {
            fragment.handler.sendEmptyMessage(505);
        } else if (result_content.equals("networkTimeout")) {
            fragment.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(result_content);

                JSONArray jArray = obj.getJSONArray("result");
                // 添加默认市的分类
                Map<String, String> category = new HashMap<String, String>();
                // A placeholder entry with zoneId "default" goes in ahead of the server entries,
                // so a reply with an empty array still yields one row.
                category.put("zoneId", "default");
                category.put("zoneName", "请选择市");
                fragment.cities.add(category);
                // Example: {"result":[{"zoneId":"3301","zoneName":"X"}]} appends the placeholder,
                // then {zoneId:3301, zoneName:X}. Entries go after whatever the list already
                // holds.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject data = (JSONObject) jArray.opt(i);
                    category = new HashMap<String, String>();
                    // 将返回结果添加到容器中
                    category.put("zoneId", data.getString("zoneId"));
                    category.put("zoneName", data.getString("zoneName"));

                    fragment.cities.add(category);
                }

                fragment.handler.sendEmptyMessage(3);

            } catch (JSONException e) {
                // If the result array or a field is missing, the list keeps what was added so far
                // and message 3 is not sent.
                e.printStackTrace();
            }
        }
    }
}
