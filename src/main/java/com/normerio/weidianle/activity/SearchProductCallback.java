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
				JSONObject localJSONObject = new JSONObject(response);
				JSONArray localJSONArray = localJSONObject.getJSONArray("result");
				if (localJSONArray.length() > 0) {
					for (int i = 0;; i++) {
						if (i >= localJSONArray.length()) {
							this.activity.handler.sendEmptyMessage(11);
							return;
						}
						HashMap localHashMap = new HashMap();
						JSONObject _localJSONObject = (JSONObject) localJSONArray.opt(i);
						localHashMap.put("id", _localJSONObject.optString("id"));
						localHashMap.put("shopId", _localJSONObject.optString("shopId"));
						localHashMap.put("shopName", _localJSONObject.optString("shopName"));
						localHashMap.put("productName", _localJSONObject.optString("productName"));
						localHashMap.put("productPrice", _localJSONObject.optString("productPrice"));
						localHashMap.put("productSales", _localJSONObject.optString("productSales"));
						localHashMap.put("productPictureUrl", "http://shop.example" + _localJSONObject.optString("productPictureUrl"));
						this.activity.resultList.add(localHashMap);
					}
				}
				this.activity.handler.sendEmptyMessage(12);
			} catch (Exception localException) {
			}
		}
	}
}
