/*
 * Turns the city-list response for JoinedActivity into rows of activity.cities and tells its
 * handler to show them. A null result or a network status string is mapped to handler messages
 * 504–506, with null counted as 505. Any other result is parsed from its "result" array, and
 * message 3 then rebuilds the city spinner.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 城市列表查询回调
 */
class CityListCallback implements ResponseCallback {
	final JoinedActivity activity;

	CityListCallback(JoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		if (result == null || result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
				Map<String, String> map = new HashMap<String, String>();
				// A "default" placeholder row goes first, so index 0 of the spinner prompts "请选择市"
				// and real cities start at index 1.
				map.put("zoneId", "default");
				map.put("zoneName", "请选择市");
				// Rows are appended to cities and the list is not cleared here.
				activity.cities.add(map);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = (JSONObject) jsonArray.opt(i);
					map = new HashMap<String, String>();
					map.put("zoneId", obj.getString("zoneId"));
					map.put("zoneName", obj.getString("zoneName"));
					activity.cities.add(map);
				}
				activity.handler.sendEmptyMessage(3);
			} catch (JSONException e) {
				// On a parse failure no message is sent, so the city spinner keeps whatever
				// adapter it had.
				e.printStackTrace();
			}
		}
	}
}
