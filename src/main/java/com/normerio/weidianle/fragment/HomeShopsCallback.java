/*
 * Parses the zone's shop reply into shopList. It posts 10 to show the shop grid, or 1009 to show
 * the empty text when the reply is null or its result array is empty. Network sentinels post
 * 504–506. A JSONException is only printed, so no message is sent.
 */
package com.normerio.weidianle.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeShopsCallback implements ResponseCallback {
	final HomePageFragment fragment;

	HomeShopsCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if(response==null){
			fragment.handler.sendEmptyMessage(1009);
		}else if (response.equals("networkNone")) {
			fragment.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			fragment.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			fragment.handler.sendEmptyMessage(506);
		} else {
			// shopList is replaced before parsing, so after a failed parse it is empty instead of
			// holding the previous zone's shops.
			fragment.shopList = new ArrayList<Map<String, Object>>();
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, Object> item = new HashMap<String, Object>();
						JSONObject entity = (JSONObject) jsonArray.opt(i);
						item.put("shopId", entity.optString("shopId"));
						item.put("shopName",entity.optString("shopName"));
						item.put("shopAddr", entity.optString("shopAddr"));
						// The picture path is appended to a fixed host prefix with no separator
						// added, so the server must send it with its leading slash.
						item.put("shopPictureUrl","http://w.shopmall.example" + entity.optString("shopPictureUrl"));
						fragment.shopList.add(item);
					}
					// HomePageHandler treats code 10, not a 100x code, as shop success; the two
					// must stay in step.
					fragment.handler.sendEmptyMessage(10);
				} else {
					fragment.handler.sendEmptyMessage(1009);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
