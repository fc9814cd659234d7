/*
 * Rebuilds ShopJoinFragment.shopTypeTwoList with second-level categories for the current
 * first-level choice and posts message 8. The network sentinels post 504, 505 or 506 and leave the
 * list as it was.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户二级分类查询回调
 * 
 */
class SubCategoryCallback implements ResponseCallback {
    final ShopJoinFragment fragment;

    SubCategoryCallback(ShopJoinFragment fragment) {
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
                // Clearing first stops one category's subtypes from piling onto the previous
                // one's. Because the clear happens before parsing, a reply that is not JSON leaves
                // the list empty.
                fragment.shopTypeTwoList.clear();
                JSONObject obj = new JSONObject(result_content);

                JSONArray jArray = obj.getJSONArray("result");
                // 添加默认二级分类
                Map<String, String> category = new HashMap<String, String>();
                // The placeholder id "default" precedes the categoryId/categoryName pairs, which
                // are stored under zoneId and zoneName.
                category.put("zoneId", "default");
                category.put("zoneName", "请选择商企二级分类");
                fragment.shopTypeTwoList.add(category);
                // Example: two items give three entries, the placeholder and then the two
                // categories in server order.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject data = (JSONObject) jArray.opt(i);
                    category = new HashMap<String, String>();
                    // 将返回结果添加到容器中
                    category.put("zoneId", data.getString("categoryId"));
                    category.put("zoneName", data.getString("categoryName"));

                    fragment.shopTypeTwoList.add(category);
                }

                fragment.handler.sendEmptyMessage(8);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
