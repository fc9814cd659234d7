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
				JSONObject localJSONObject = new JSONObject(response);
				this.activity.info = new HashMap<String, String>();
				this.activity.info.put("name", localJSONObject.optString("name"));
				this.activity.info.put("telephone", localJSONObject.optString("telephone"));
				this.activity.info.put("email", localJSONObject.optString("email"));
				this.activity.info.put("joinedAddr", localJSONObject.optString("joinedAddr"));
				this.activity.handler.sendEmptyMessage(1);
			} catch (Exception localException) {
			}
		}
	}
}
