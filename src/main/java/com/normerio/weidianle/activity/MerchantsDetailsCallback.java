/*
 * Parses a merchant's detail response into fields of MerchantsDetailsActivity and signals its
 * handler. It posts code 0 after the fields are filled, 1 for an "error" or empty body, and 504 to
 * 506 for network failures or a null response. The handler reads infoMap, pictureUrls and the
 * other fields on the main thread, so all of them are set before message 0 is sent.
 */
package com.normerio.weidianle.activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class MerchantsDetailsCallback implements ResponseCallback {
	final MerchantsDetailsActivity activity;

	MerchantsDetailsCallback(MerchantsDetailsActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(String response) {
		LoadingDialog.dismissLoading();
		if (response == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else if (response.equals("error") || "".equals(response)) {
			activity.handler.sendEmptyMessage(1);
		} else {
			try {
				JSONObject temp = new JSONObject(response);
				// A fresh map is built on each response, so values from an earlier load are not
				// kept.
				activity.infoMap = new HashMap<String, String>();
				activity.infoMap.put("shopName", temp.optString("shopName"));
				activity.infoMap.put("shopPhone", temp.optString("shopPhone"));
				activity.shopName = temp.optString("shopName");
				activity.infoMap.put("shopAddr", temp.optString("shopAddr"));
				activity.infoMap.put("shopDescribe", temp.optString("shopDescribe"));
				activity.infoMap.put("shopPicture", temp.optString("shopPicture"));
				// optDouble gives NaN when a coordinate is missing.
				activity.shopLatitude = temp.optDouble("shopLatitude");
				activity.shopLongitude = temp.optDouble("shopLongitude");
				activity.pictureArray = temp.optJSONArray("shopPicArray");
				activity.pictureUrls = new ArrayList<String>();
				// Each relative picture path gets the API host prefixed to form a full image URL.
				for (int i = 0; i < activity.pictureArray.length(); i++)
					activity.pictureUrls.add("http://api.example" + activity.pictureArray.getString(i));
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
		}
	}
}
