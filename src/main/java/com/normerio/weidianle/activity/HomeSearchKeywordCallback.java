/*
 * Turns a keyword-suggestion response into the activity's suggestions array and posts code 2 so
 * the handler binds it to the search box. The three network sentinel strings map to codes 504, 505
 * and 506 instead.
 */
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
				JSONArray jsonArray = new JSONObject(response).getJSONArray("listdata");
				// The array is replaced, not appended to, so {"listdata":["a","b"]} leaves exactly
				// two suggestions.
				this.activity.suggestions = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
					this.activity.suggestions[i] = ((String) jsonArray.get(i));
				this.activity.handler.sendEmptyMessage(2);
				return;
			} catch (Exception e) {
			}
		}
	}
}
