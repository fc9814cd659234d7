/*
 * Chooses where a withdrawal tap leads, based on the server's flag. "1" posts 1003, which opens
 * MemberCashActivity. "0" posts 1002, which opens AddCashInformationActivity. Network sentinels
 * post 504–506. Any other flag, or a parse failure, sends no message, so the tap shows nothing.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HomeCashFlagCallback implements ResponseCallback {
	final HomePageFragment fragment;

	HomeCashFlagCallback(HomePageFragment fragment) {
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
			try {
				JSONObject json = new JSONObject(response);
				String flag = json.optString("flag");
				if ("1".equals(flag)) {

					fragment.handler.sendEmptyMessage(1003);
				} else if ("0".equals(flag)) {
					fragment.handler.sendEmptyMessage(1002);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
