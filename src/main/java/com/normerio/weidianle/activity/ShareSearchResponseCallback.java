/*
 * Parses a search reply for ShareSearchActivity and reports the outcome to its handler by code.
 * The loading dialog is dismissed first, whatever the reply. A null reply or a network sentinel
 * string maps to 504, 505 or 506. Otherwise the reply is read as JSON. On success, each data
 * element becomes a map of nine string fields that is appended to results, and then code 11 is
 * posted. On failure, the message goes to errorMessage and code 12 is posted.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ShareSearchResponseCallback implements ResponseCallback {
    final ShareSearchActivity activity;

    ShareSearchResponseCallback(final ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        LoadingDialog.dismissLoading();
        // A null reply is treated the same as networkError and posts 505.
        if (s == null) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (s.equals("networkNone")) {
            this.activity.handler.sendEmptyMessage(504);
            return;
        }
        if (s.equals("networkError")) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (s.equals("networkTimeout")) {
            this.activity.handler.sendEmptyMessage(506);
            return;
        }
        try {
            // If the reply is not valid JSON or has no success key, an exception is thrown and
            // swallowed by the catch below, and no code is posted.
            final JSONObject jsonObject = new JSONObject(s);
            // Rows are only appended to results here; requestActivities empties it before each
            // search.
            if (jsonObject.getBoolean("success")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // If an element is not an object, the cast or the optString call throws. The
                    // rows already added stay in results and no code is posted.
                    final JSONObject object = (JSONObject)jsonArray.opt(i);
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    // optString gives empty text for a missing key, so every map holds all nine
                    // keys.
                    hashMap.put("id", object.optString("id"));
                    hashMap.put("shopId", object.optString("shopId"));
                    hashMap.put("title", object.optString("title"));
                    hashMap.put("shopName", object.optString("shopName"));
                    hashMap.put("throwScore", object.optString("throwScore"));
                    hashMap.put("remainScore", object.optString("remainScore"));
                    hashMap.put("shareScoreOnce", object.optString("shareScoreOnce"));
                    hashMap.put("shareCount", object.optString("shareCount"));
                    hashMap.put("pictureUrl", object.optString("pictureUrl"));
                    this.activity.results.add(hashMap);
                }
                // Code 11 is posted once, after every row has been added, so the adapter is built
                // from the complete list.
                this.activity.handler.sendEmptyMessage(11);
                return;
            }
            this.activity.errorMessage = jsonObject.optString("message");
            this.activity.handler.sendEmptyMessage(12);
        }
        catch (Exception ex) {}
    }
}
