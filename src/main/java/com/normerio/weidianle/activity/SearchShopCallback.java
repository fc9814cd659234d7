/*
 * Fills the search screen's result list from a shop-search response and signals its handler. The
 * same pattern applies as for products: the loading dialog is dismissed first, null or a sentinel
 * maps to 504 to 506, a non-empty "result" array sends 11, and an empty one sends 12.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class SearchShopCallback implements ResponseCallback {
	final SearchActivity activity;
	
	SearchShopCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LoadingDialog.dismissLoading();
		if (response == null) {
			this.activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			this.activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			this.activity.handler.sendEmptyMessage(505);
		} else 	if (response.equals("networkTimeout")) {
			this.activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject json = new JSONObject(response);
				JSONArray results = json.getJSONArray("result");
				// Shops are appended to resultList without clearing it, so earlier entries remain
				// in the list.
				if (results.length() > 0) {
					for (int i = 0;; i++) {
						if (i >= results.length()) {
							this.activity.handler.sendEmptyMessage(11);
							return;
						}
						HashMap item = new HashMap();
						JSONObject shop = (JSONObject)results.opt(i);
						item.put("shopId", shop.optString("shopId"));
						item.put("shopName", shop.optString("shopName"));
						item.put("shopTypeName", shop.optString("shopTypeName"));
						item.put("shopPhone", shop.optString("shopPhone"));
						// optDouble yields NaN for an absent or non-numeric coordinate, so the
						// stored string becomes "NaN" rather than the value failing to parse.
						item.put("longitude", String.valueOf(shop.optDouble("longitude")));
						item.put("latitude", String.valueOf(shop.optDouble("latitude")));
						item.put("shopPicture", "http://shop.example" + shop.optString("shopPicture"));
						// The server's "distance" field is stored under the "shopDistance" key.
						item.put("shopDistance", shop.optString("distance"));
						this.activity.resultList.add(item);
					}
				}
				this.activity.handler.sendEmptyMessage(12);
			} catch (Exception e) {
			}
		}
	}
}
