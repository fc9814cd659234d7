/*
 * Turns the browse-statistics reply into handler messages. The three network sentinel strings map
 * to 504, 505 and 506. A JSON body with result "1" stores browseIncome and browseAmount and posts
 * 1004. Any other result, or a body that fails to parse, posts 1005, which shows "0" for both
 * figures.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HomeBrowseStatsCallback implements ResponseCallback {
	final HomePageFragment fragment;

	HomeBrowseStatsCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onResponse(String response) {
		if (response.equals("networkNone")) {
			fragment.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			fragment.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			fragment.handler.sendEmptyMessage(506);
		} else {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				if ("1".equals(jsonObject.optString("result"))) {

					// The fields are written before the message is sent so the handler reads the
					// new values. optString gives an empty string for a missing key.
					fragment.browseIncome = jsonObject.optString("browseIncome");
					fragment.browseAmount = jsonObject.optString("browseAmount");
					fragment.handler.sendEmptyMessage(1004);

				} else {
					fragment.handler.sendEmptyMessage(1005);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(1005);
			}
		}
	}

}
