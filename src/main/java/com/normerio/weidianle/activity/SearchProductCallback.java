/*
 * Fills the search screen's result list from a product-search response and signals its handler.
 * The loading dialog is dismissed first on every path. A null response or a network sentinel
 * becomes code 504, 505 or 506. A non-empty "result" array is copied into string maps and code 11
 * is sent; an empty array sends code 12 instead.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class SearchProductCallback implements ResponseCallback {
	final SearchActivity activity;
	
	SearchProductCallback(SearchActivity activity) {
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
		} else{
			try {
				JSONObject json = new JSONObject(response);
				JSONArray results = json.getJSONArray("result");
				// Items are appended to resultList without clearing it first, so any earlier
				// entries stay in the list.
				if (results.length() > 0) {
					for (int i = 0;; i++) {
						// The loop returns here once every item is copied, so code 12 below is
						// reached only when the array is empty.
						if (i >= results.length()) {
							this.activity.handler.sendEmptyMessage(11);
							return;
						}
						HashMap item = new HashMap();
						JSONObject product = (JSONObject) results.opt(i);
						item.put("id", product.optString("id"));
						item.put("shopId", product.optString("shopId"));
						item.put("shopName", product.optString("shopName"));
						item.put("productName", product.optString("productName"));
						item.put("productPrice", product.optString("productPrice"));
						item.put("productSales", product.optString("productSales"));
						// For example, two products append two maps and send 11, while "result":
						// [] appends nothing and sends 12.
						item.put("productPictureUrl", "http://shop.example" + product.optString("productPictureUrl"));
						this.activity.resultList.add(item);
					}
				}
				this.activity.handler.sendEmptyMessage(12);
			} catch (Exception e) {
			}
		}
	}
}
