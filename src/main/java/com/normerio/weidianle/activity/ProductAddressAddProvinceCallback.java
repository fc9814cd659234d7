/*
 * Fills the address-add screen's provinces list from the server's "result" array, giving one map
 * per province with zoneId and zoneName, with a placeholder at row 0.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Parses the province list. Network failures go to the handler as 504, 505 and 506, and success
 * goes as message 0.
 */
class ProductAddressAddProvinceCallback implements ResponseCallback {
	final MemberAddressAddForProductActivity activity;

	ProductAddressAddProvinceCallback(MemberAddressAddForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// A null response is reported like "networkError".
		if(response == null) {
			activity.handler.sendEmptyMessage(505);
		} else {
			// Network markers are checked before parsing, and each one returns at once after
			// posting its code.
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
				// A body that is not JSON, or has no "result" array, is caught below and only
				// printed.
				JSONArray jsonArray = json.getJSONArray("result");
				// The placeholder goes in first so it is row 0, the spinner's initial selection.
				// Its id "default" fails the save check.
				Map<String, Object> defaultMap = new HashMap<String, Object>();
				defaultMap.put("zoneId", "default");
				defaultMap.put("zoneName", "请选择省");
				// The list is appended to and never cleared here.
				activity.provinces.add(defaultMap);

				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					Map<String, Object> province = new HashMap<String, Object>();
					// getString throws on a missing key, so a bad row stops the loop and message 0
					// is never sent.
					province.put("zoneId", jsonObject.getString("zoneId"));
					province.put("zoneName", jsonObject.getString("zoneName"));
					activity.provinces.add(province);
				}
				activity.handler.sendEmptyMessage(0);
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
