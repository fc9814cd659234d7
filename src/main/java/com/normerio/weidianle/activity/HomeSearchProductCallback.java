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
				JSONObject localJSONObject1 = new JSONObject(response);
				JSONArray localJSONArray = localJSONObject1.getJSONArray("result");
				if (this.activity.products.size() > 0)
					this.activity.products.clear();
				for (int i = 0;; i++) {
					if (i >= localJSONArray.length()) {
						this.activity.total = Integer.parseInt(localJSONObject1.getString("count"));
						if (this.activity.pageNo == 1) {
							this.activity.handler.sendEmptyMessage(0);
							return;
						}
						this.activity.handler.sendEmptyMessage(1);
						return;
					}
					Map<String, String> productMap = new HashMap<String, String>();
					JSONObject localJSONObject2 = (JSONObject) localJSONArray.opt(i);
					productMap.put("id", localJSONObject2.optString("id"));
					productMap.put("productName", localJSONObject2.optString("productName"));
					productMap.put("shopName", localJSONObject2.optString("shopName"));
					productMap.put("remainScore", localJSONObject2.optString("remainScore"));
					productMap.put("totalScore", localJSONObject2.optString("totalScore"));
					productMap.put("productPrice", localJSONObject2.optString("productPrice"));
					productMap.put("productSales", localJSONObject2.optString("productSales"));
					productMap.put("productPictureUrl", "http://shop.example"
							+ localJSONObject2.optString("productPictureUrl"));
					this.activity.products.add(productMap);
				}
			} catch (Exception localException) {
			}
		}
	}
}
