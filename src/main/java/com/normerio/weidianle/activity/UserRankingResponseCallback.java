/*
 * Parses the ranking answer into rankingList and tells the handler what to show. A null response
 * or networkError gives 505, networkNone 504 and networkTimeout 506. The text "error" or an empty
 * body gives 1, which offers a retry. With result "1", each listData entry becomes a map of
 * memberScore and memberName and 1001 is sent; any other result gives 1002.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class UserRankingResponseCallback implements ResponseCallback {
    final UserRankingActivity activity;

    UserRankingResponseCallback(UserRankingActivity activity) {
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
            activity.handler.sendEmptyMessage(1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.optString("result");
                if ("1".equals(result)) {
                    JSONArray jsonArray = jsonObject.optJSONArray("listData");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Map<String, String> map = new HashMap<>();
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        // memberScore is read as a long and turned back into text. A missing score
                        // therefore becomes "0", and 12.7 becomes "12".
                        map.put("memberScore",
                                String.valueOf(item.optLong("memberScore")));
                        // The displayed name comes from the JSON field realName.
                        map.put("memberName",
                                item.optString("realName"));
                        activity.rankingList.add(map);
                    }
                    // The handler builds its adapter over rankingList, so every row is added
                    // before 1001 is sent.
                    activity.handler.sendEmptyMessage(1001);
                } else {
                    activity.handler.sendEmptyMessage(1002);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
