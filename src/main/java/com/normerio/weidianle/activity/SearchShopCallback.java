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
				JSONObject localJSONObject = new JSONObject(response);
				JSONArray localJSONArray = localJSONObject.getJSONArray("result");
				if (localJSONArray.length() > 0) {
					for (int i = 0;; i++) {
						if (i >= localJSONArray.length()) {
							this.activity.handler.sendEmptyMessage(11);
							return;
						}
						HashMap localHashMap = new HashMap();
						JSONObject _localJSONObject = (JSONObject)localJSONArray.opt(i);
						localHashMap.put("shopId", _localJSONObject.optString("shopId"));
						localHashMap.put("shopName", _localJSONObject.optString("shopName"));
						localHashMap.put("shopTypeName", _localJSONObject.optString("shopTypeName"));
						localHashMap.put("shopPhone", _localJSONObject.optString("shopPhone"));
						localHashMap.put("longitude", String.valueOf(_localJSONObject.optDouble("longitude")));
						localHashMap.put("latitude", String.valueOf(_localJSONObject.optDouble("latitude")));
						localHashMap.put("shopPicture", "http://shop.example" + _localJSONObject.optString("shopPicture"));
						localHashMap.put("shopDistance", _localJSONObject.optString("distance"));
						this.activity.resultList.add(localHashMap);
					}
				}
				this.activity.handler.sendEmptyMessage(12);
			} catch (Exception localException) {
			}
		}
	}
}
