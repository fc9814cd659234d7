/*
 * Parses one page of the spread list and appends it to the activity's spreads. A null response or
 * networkError gives 505, networkNone 504 and networkTimeout 506. The text "error", an empty body
 * or any parse failure gives 2. On page 1 an empty result array gives 3. Otherwise each entry
 * becomes a map of nine string fields, and the handler gets 0 for the first page or 1 for any
 * later page.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class SpreadListDataCallback implements ResponseCallback {
    final SpreadListActivity activity;

    SpreadListDataCallback(SpreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        if (response == null) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else if (response.equals("error") || "".equals(response)) {
            activity.handler.sendEmptyMessage(2);
        } else {
            try {
                JSONObject obj = new JSONObject(response);
                JSONArray array = obj.getJSONArray("result");
                // The empty case counts only on page 1. An empty array on page 2 or later adds no
                // rows and still sends 1.
                if (activity.page == 1 && array.length() <= 0) {
                    activity.handler.sendEmptyMessage(3);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        Map<String, String> map = new HashMap<>();
                        JSONObject part = (JSONObject) array.opt(i);
                        map.put("id", part.optString("id"));
                        map.put("shopId", part.optString("shopId"));
                        map.put("title", part.optString("title"));
                        map.put("shopName", part.optString("shopName"));
                        map.put("throwScore", part.optString("throwScore"));
                        map.put("remainScore", part.optString("remainScore"));
                        map.put("shareScoreOnce", part.optString("shareScoreOnce"));
                        map.put("shareCount", part.optString("shareCount"));
                        map.put("pictureUrl", part.optString("pictureUrl"));
                        // Rows are appended and never cleared here. For example, after page 1 with
                        // 10 rows and page 2 with 10 rows, spreads holds 20.
                        activity.spreads.add(map);
                    }
                    if (activity.page == 1) {
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                // Catching Exception rather than only JSONException also sends code 2 when an
                // entry is not an object and its cast fails.
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}
