/*
 * Turns the service-center response into the activity's info map and posts code 1 so the handler
 * displays it. Null and the three network sentinels map to codes 505, 504, 505 and 506. The
 * literal "error" or an empty body sends code 2.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class ServiceCenterInfoCallback implements ResponseCallback {
    final ServiceCenterActivity activity;
    
	ServiceCenterInfoCallback(ServiceCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (response == null) {
			this.activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			this.activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			this.activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			this.activity.handler.sendEmptyMessage(506);
		} else if ((response.equals("error")) || ("".equals(response))) {
			this.activity.handler.sendEmptyMessage(2);
		} else {
			try {
				JSONObject json = new JSONObject(response);
				// A new map replaces the old one on each response. Since optString gives an empty
				// string for an absent key, all four entries are always present.
				this.activity.info = new HashMap<String, String>();
				this.activity.info.put("name", json.optString("name"));
				this.activity.info.put("telephone", json.optString("telephone"));
				this.activity.info.put("email", json.optString("email"));
				this.activity.info.put("joinedAddr", json.optString("joinedAddr"));
				this.activity.handler.sendEmptyMessage(1);
			} catch (Exception e) {
			}
		}
	}
}
