package com.normerio.weidianle.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class HomeSearchKeywordCallback implements ResponseCallback {
    final SearchForHomePageActivity activity;
    
	HomeSearchKeywordCallback(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (response.equals("networkNone")) {
			this.activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			this.activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			this.activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONArray localJSONArray = new JSONObject(response).getJSONArray("listdata");
				this.activity.suggestions = new String[localJSONArray.length()];
				for (int i = 0; i < localJSONArray.length(); i++)
					this.activity.suggestions[i] = ((String) localJSONArray.get(i));
				this.activity.handler.sendEmptyMessage(2);
				return;
			} catch (Exception localException) {
			}
		}
	}
}
