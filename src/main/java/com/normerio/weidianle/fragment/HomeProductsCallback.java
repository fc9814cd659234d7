/*
 * Parses the recommended-products reply into recommendList. It posts 1007 to show the grid, or
 * 1008 to show the empty text when the reply is null or its result array is empty. Network
 * sentinels post 504–506. A body that is not JSON or has no "result" array throws JSONException,
 * which is only printed, so no message is sent.
 */
package com.normerio.weidianle.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeProductsCallback implements ResponseCallback {
	final HomePageFragment fragment;

	HomeProductsCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if(response==null){
			fragment.handler.sendEmptyMessage(1008);
		}else if (response.equals("networkNone")) {
			fragment.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			fragment.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			fragment.handler.sendEmptyMessage(506);
		} else {
			// recommendList is replaced before parsing, so after a failed parse it is empty rather
			// than holding the old products.
			fragment.recommendList = new ArrayList<Map<String, Object>>();
			try {
				JSONObject jsonObject = new JSONObject(response);

				JSONArray jsonArray = jsonObject.getJSONArray("result");

				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, Object> item = new HashMap<String, Object>();
						JSONObject entity = (JSONObject) jsonArray.opt(i);
						item.put("productId", entity.optString("productId"));
						item.put("productName",entity.optString("productName"));
						// The price is wrapped for display: "12.5" becomes "￥12.5元", and a missing
						// price gives "￥元".
						item.put("productPrice","￥"+ entity.optString("productPrice")+"元");
						// The server's picture path is joined to a fixed host prefix with no
						// separator added, so the path must supply its own leading slash.
						item.put("productPictureUrl","http://w.shopmall.example"+ entity.optString("productPictureUrl"));
						fragment.recommendList.add(item);
					}
					fragment.handler.sendEmptyMessage(1007);
				} else {
					fragment.handler.sendEmptyMessage(1008);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
