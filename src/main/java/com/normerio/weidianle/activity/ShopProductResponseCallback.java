/*
 * Parses a product-page reply for ShopProductActivity and signals its handler. After the loading
 * dialog is dismissed, a null reply or a network sentinel maps to 504 to 506, and an "error" or
 * empty reply maps to 2. Otherwise each element of result becomes a map appended to products, and
 * totalCount takes the reply's count. Code 0 is then posted for page one, or code 1 for later
 * pages.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ShopProductResponseCallback implements ResponseCallback {
    final ShopProductActivity activity;

    ShopProductResponseCallback(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        LoadingDialog.dismissLoading();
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
        if (s.equals("error") || "".equals(s)) {
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final JSONArray jsonArray = jsonObject.getJSONArray("result");
            // An empty first page posts 3 and carries on. The loop adds nothing, so code 0 is
            // still posted below.
            if (this.activity.page == 1 && jsonArray.length() <= 0) {
                this.activity.handler.sendEmptyMessage(3);
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                final JSONObject object = (JSONObject)jsonArray.opt(i);
                hashMap.put("productId", object.optString("id"));
                hashMap.put("productName", object.optString("productName"));
                hashMap.put("productPrice", object.optString("productPrice"));
                hashMap.put("productSales", object.optString("productSales"));
                // The reply's picture path gets a fixed host prefix so the adapter receives an
                // absolute URL. An absent path yields just the host.
                hashMap.put("productPictureUrl", "http://w.shop.example" + object.optString("productPictureUrl"));
                this.activity.products.add(hashMap);
            }
            // count must be integer text. Otherwise parseInt throws, the catch swallows the
            // exception, and no completion code is posted even though rows were added.
            this.activity.totalCount = Integer.parseInt(jsonObject.getString("count"));
            if (this.activity.page == 1) {
                this.activity.handler.sendEmptyMessage(0);
                return;
            }
            // Pages after the first post 1, so the existing adapter is notified instead of
            // replaced.
            this.activity.handler.sendEmptyMessage(1);
        }
        catch (Exception ex) {}
    }
}
