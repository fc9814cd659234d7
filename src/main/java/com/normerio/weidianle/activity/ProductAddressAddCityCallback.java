/*
 * Turns the city response into rows of the address-add screen's cities list, with each row keyed
 * zoneId and zoneName.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Parses the city list. Network failures go to the handler as 504 to 506, and success goes as
 * message 1.
 */
class ProductAddressAddCityCallback implements ResponseCallback {
	final MemberAddressAddForProductActivity activity;

	ProductAddressAddCityCallback(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// A null response is handled the same way as "networkError" and sent as 505.
		if(response == null) {
			activity.handler.sendEmptyMessage(505);
		} else {
			// The three network markers each end the method early, so no JSON parsing is tried.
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
				// A body without a "result" array throws here, before the placeholder is added.
				JSONArray jsonArray = json.getJSONArray("result");
				// Placeholder first, as row 0. Its "default" id fails the city check on save.
				Map<String, Object> defaultMap = new HashMap<String, Object>();
				defaultMap.put("zoneId", "default");
				defaultMap.put("zoneName", "请选择市");
				// Rows are appended to whatever the list already holds, and this code never clears
				// it.
				activity.cities.add(defaultMap);

				for(int i = 0; i < jsonArray.length(); i++) {
					// A missing zoneId or zoneName throws JSONException, which stops the loop and
					// sends no message.
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					Map<String, Object> city = new HashMap<String, Object>();
					city.put("zoneId", jsonObject.getString("zoneId"));
					city.put("zoneName", jsonObject.getString("zoneName"));
					activity.cities.add(city);
				}
				// Message 1 goes out only after every city row has been added.
				activity.handler.sendEmptyMessage(1);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
