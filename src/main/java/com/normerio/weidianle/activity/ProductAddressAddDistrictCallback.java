/*
 * Fills the address-add screen's countries list with district rows taken from the server's
 * "result" array, keyed zoneId and zoneName, behind a placeholder row.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Parses the district list into activity.countries. Network failures go out as 504 to 506, and
 * success goes as message 2.
 */
class ProductAddressAddDistrictCallback implements ResponseCallback {
	final MemberAddressAddForProductActivity activity;

	ProductAddressAddDistrictCallback(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// A null response counts as "networkError" (505).
		if(response == null) {
			activity.handler.sendEmptyMessage(505);
		} else {
			// Each network marker returns at once, so none of them reaches the JSON parser.
			if(response.equals("networkNone")) {
				activity.handler.sendEmptyMessage(504);
				return;
			}
			if(response.equals("networkError")) {
				activity.handler.sendEmptyMessage(505);
				return;
			}
			if(response.equals("networkTimeout")) {
				activity.handler.sendEmptyMessage(506);
				return;
			}
			try {
				JSONObject json = new JSONObject(response);
				// A missing "result" array throws JSONException; it is only printed, and no
				// message reaches the handler.
				JSONArray jsonArray = json.getJSONArray("result");
				// Placeholder first, as row 0. Its "default" id fails the district check on save.
				Map<String, Object> defaultMap = new HashMap<String, Object>();
				defaultMap.put("zoneId", "default");
				defaultMap.put("zoneName", "请选择区/县");
				// The list is appended to and not cleared, so a second response adds a second
				// placeholder and set of rows.
				activity.countries.add(defaultMap);

				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					Map<String, Object> district = new HashMap<String, Object>();
					district.put("zoneId", jsonObject.getString("zoneId"));
					// getString throws when either key is missing, which stops the loop partway
					// and sends no message.
					district.put("zoneName", jsonObject.getString("zoneName"));
					activity.countries.add(district);
				}
				// Sent only after every row is added.
				activity.handler.sendEmptyMessage(2);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
