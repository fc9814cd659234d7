/*
 * Fills ShopJoinFragment.shopTypeOneList with first-level shop categories from the server and
 * posts message 7. The network sentinels post 504, 505 or 506 instead.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户一级分类查询回调
 * 
 */
class MainCategoryCallback implements ResponseCallback {
    final ShopJoinFragment fragment;

    MainCategoryCallback(ShopJoinFragment fragment) {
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

                // 添加默认一级分类
                Map<String, String> category = new HashMap<String, String>();
                // Category entries reuse the zoneId and zoneName keys of the zone lists, storing
                // categoryId and categoryName under them. A placeholder with id "default" leads
                // the list.
                category.put("zoneId", "default");
                category.put("zoneName", "请选择商企一级分类");
                fragment.shopTypeOneList.add(category);
                // Example: [{"categoryId":"7","categoryName":"Food"}] gives two entries, the
                // placeholder and {zoneId:7, zoneName:Food}, appended after any existing contents.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject data = (JSONObject) jArray.opt(i);
                    category = new HashMap<String, String>();
                    // 将返回结果添加到容器中
                    category.put("zoneId", data.getString("categoryId"));
                    category.put("zoneName", data.getString("categoryName"));

                    fragment.shopTypeOneList.add(category);
                }

                fragment.handler.sendEmptyMessage(7);

            } catch (JSONException e) {
                // A missing categoryId or categoryName stops the loop here, leaving a partial list
                // and no message 7.
                e.printStackTrace();
            }
        }
    }
}
