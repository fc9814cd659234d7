/*
 * Turns the server reply for a page of rebates into rows on RebatesListActivity.rebateList and a
 * code for RebatesListHandler. Null and the network sentinel strings map to 504 to 506, and an
 * "error" or empty reply maps to 2. A JSON reply is parsed and appended row by row, then finished
 * with code 0 for page 1 or code 1 for later pages. Any exception while parsing also sends 2.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 返利列表请求结果回调函数
 *
 */
class RebatesListResponseCallback implements ResponseCallback {
    final RebatesListActivity activity;

    RebatesListResponseCallback(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message) {
        // 加载完毕
        LoadingDialog.dismissLoading();
        // Null is treated like a connection error and gets code 505.
        if (message == null) {
            activity.handler.sendEmptyMessage(505);
        } else if (message.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (message.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (message.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else if (message.equals("error") || "".equals(message)) {
            activity.handler.sendEmptyMessage(2);
        } else {
            try {
                // A reply that is not JSON, or that lacks the result array, throws here and
                // reaches the catch below, which sends code 2.
                JSONObject jsonObject = new JSONObject(message);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // 第一页没有数据
                if (activity.pageIndex == 1 && jsonArray.length() <= 0) {
                    // Only page 1 uses code 3; an empty later page still falls through, adds no
                    // rows and posts code 1.
                    activity.handler.sendEmptyMessage(3);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each row is a map of strings; optString gives an empty string for a
                        // missing field, so these keys never hold null.
                        Map<String, String> map = new HashMap<String, String>();
                        // 获取返利商品信息
                        JSONObject tempJsonObject = (JSONObject) jsonArray.opt(i);
                        // 返利ID
                        map.put("id", tempJsonObject.optString("id"));
                        // 商品名称
                        map.put("productName", tempJsonObject.optString("productName"));
                        //卖家名称
                        map.put("shopName", tempJsonObject.optString("shopName"));
                        // 商品销量
                        map.put("productSales", tempJsonObject.optString("productSales"));
                        //上限返利
                        map.put("rebateScoreOnce", tempJsonObject.optString("rebateScoreOnce"));
                        // 商品图片URL
                        map.put("productPictureUrl", "http://w.shop.example"
                                        + tempJsonObject.optString("productPictureUrl"));
                        // The row goes onto the activity's list that the adapter displays; its
                        // picture field is the reply's path joined to a fixed base.
                        activity.rebateList.add(map);
                    }
                    // count is parsed after the rows are added; a missing or non-numeric count
                    // throws and sends code 2.
                    activity.totalCount = Integer.parseInt(jsonObject.getString("count"));
                    // Example: page 1 with 10 rows posts 0 and a new adapter is built; page 3 with
                    // 10 rows posts 1 and the existing adapter is notified.
                    if (activity.pageIndex == 1) {
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                activity.handler.sendEmptyMessage(2);
            }
        }
    }

}
