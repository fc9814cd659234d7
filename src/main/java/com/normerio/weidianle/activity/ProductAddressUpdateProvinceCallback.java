/*
 * Loads provinces for the address-edit screen, recording the index of the row whose name matches
 * the saved address so the spinner can preselect it.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class ProductAddressUpdateProvinceCallback implements ResponseCallback {
	final MemberAddressUpdateForProductActivity activity;
	
	ProductAddressUpdateProvinceCallback(MemberAddressUpdateForProductActivity a) {
		activity = a;
	}
	
	@Override
	public void onResponse(String response) {
		if (response == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject result = new JSONObject(response);
				JSONArray array = result.getJSONArray("result");
				// With no placeholder, index i is also the spinner position; for example, a match
				// on the third row sets provinceIndex to 2.
				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = (JSONObject)array.opt(i);
					Map<String, String> map = new HashMap<String, String>();
					// Missing keys become empty strings through optString, so a row with no name
					// never matches.
					map.put("zoneId", temp.optString("zoneId"));
					map.put("zoneName", temp.optString("zoneName"));
					activity.provinces.add(map);
					if (activity.addressModel.getProvinceName().equals(temp.optString("zoneName"))) {
						activity.provinceIndex = i;
					}
				}
				// Message 0 goes out even when no province matched, and provinceIndex then stays
				// as it was.
				activity.handler.sendEmptyMessage(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
