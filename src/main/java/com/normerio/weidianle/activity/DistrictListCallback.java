/*
 * Parses the district list for the selected city. Each entry of the "result" array becomes a
 * zoneId/zoneName map appended to the activity's countries list. The entry whose name matches the
 * stored address's district sets countryIndex. Code 2 is then posted, while network failures and a
 * null response post 504 to 506.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class DistrictListCallback implements ResponseCallback {
	final MemberAddressUpdateForProductActivity activity;
	DistrictListCallback(MemberAddressUpdateForProductActivity a) {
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
				for (int i = 0; i < array.length(); i++) {
					JSONObject zone = (JSONObject) array.opt(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("zoneId", zone.optString("zoneId"));
					map.put("zoneName", zone.optString("zoneName"));
					// Entries are appended to the existing list, and nothing here clears it.
					activity.countries.add(map);
					// If several names match, the last index wins; if none match, countryIndex
					// keeps its earlier value.
					if (activity.addressModel.getDistrictName().equals(zone.optString("zoneName"))) {
						activity.countryIndex = i;
					}
				}
				activity.handler.sendEmptyMessage(2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
