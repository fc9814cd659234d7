/*
 * Refreshes the member's score and experience. A JSON reply with result "1" stores memberScore and
 * memberExperience on the fragment and posts 1006, which saves them and reloads user info. A null
 * reply is treated as a network error (505), and the sentinels map to 504–506. Any other result,
 * or a parse error, sends no message.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HomeMemberScoreCallback implements ResponseCallback {
	final HomePageFragment fragment;

	HomeMemberScoreCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if(response==null){
			fragment.handler.sendEmptyMessage(505);
		}else if (response.equals("networkNone")) {
			fragment.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			fragment.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			fragment.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				if ("1".equals(jsonObject.optString("result"))) {
					fragment.integral = jsonObject
							.optString("memberScore");
					fragment.experience = jsonObject
							.optString("memberExperience");

					fragment.handler.sendEmptyMessage(1006);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
