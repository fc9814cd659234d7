/*
 * Parses a product-search response into the home search activity's products list and then signals
 * the handler to show it. Network sentinel strings become codes 504 to 506. Otherwise, each entry
 * of the "result" array is copied into a string map, and the "count" field is stored as the
 * activity's total. Code 0 is sent for page 1 and code 1 for any other page, which tells the
 * handler whether to create or refresh the adapter.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class HomeSearchProductCallback implements ResponseCallback {
    final SearchForHomePageActivity activity;
    
	HomeSearchProductCallback(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (response.equals("networkNone")) {
			this.activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			this.activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			this.activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("result");
				// The list is emptied before it is refilled, so every response, on any page,
				// replaces the previous results rather than adding to them.
				if (this.activity.products.size() > 0)
					this.activity.products.clear();
				// This loop has no condition of its own; it exits only through the check below,
				// once every item has been copied.
				for (int i = 0;; i++) {
					if (i >= jsonArray.length()) {
						// For example, three items with count "27" on pageNo 2 leave three maps in
						// products, set total to 27 and send code 1.
						this.activity.total = Integer.parseInt(json.getString("count"));
						if (this.activity.pageNo == 1) {
							this.activity.handler.sendEmptyMessage(0);
							return;
						}
						this.activity.handler.sendEmptyMessage(1);
						return;
					}
					Map<String, String> productMap = new HashMap<String, String>();
					JSONObject item = (JSONObject) jsonArray.opt(i);
					productMap.put("id", item.optString("id"));
					productMap.put("productName", item.optString("productName"));
					productMap.put("shopName", item.optString("shopName"));
					productMap.put("remainScore", item.optString("remainScore"));
					productMap.put("totalScore", item.optString("totalScore"));
					productMap.put("productPrice", item.optString("productPrice"));
					productMap.put("productSales", item.optString("productSales"));
					// The picture value is prefixed with a fixed host to form the image address.
					productMap.put("productPictureUrl", "http://shop.example"
							+ item.optString("productPictureUrl"));
					this.activity.products.add(productMap);
				}
			} catch (Exception e) {
			}
		}
	}
}
