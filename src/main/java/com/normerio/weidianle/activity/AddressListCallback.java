/*
 * Turns the server reply for the member's address list into row maps and posts a status code to
 * the list screen's handler. The codes are 0 when rows were added, 2 for an empty result, 1 for an
 * "error" or empty reply, and 504, 505 or 506 for no network, a network error or a timeout. Rows
 * go into the activity's addresses list, which the handler then wraps in an adapter.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class AddressListCallback implements ResponseCallback {
	final MemberAddressListActivity activity;

	AddressListCallback(MemberAddressListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// Dismissed first so the loading dialog closes on every outcome, including a JSON failure.
		LoadingDialog.dismissLoading();
		if(response == null) {
			// A null reply is handled like "networkError".
			activity.handler.sendEmptyMessage(505);
		} else {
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
			if(response.equals("error") || "".equals(response)) {
				activity.handler.sendEmptyMessage(1);
				return;
			}
			try {
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("result");
				if(jsonArray.length() > 0) {
					for(int i = 0; i < jsonArray.length(); i++) {
						Map<String, Object> item = new HashMap<String, Object>();
						// opt returns null past the end, and a non-object element throws
						// ClassCastException; optString yields "" for any absent field.
						JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
						item.put("addressId", jsonObject.optString("id"));
						item.put("memberId", jsonObject.optString("memberId"));
						item.put("receiveName", jsonObject.optString("receiveName"));
						item.put("fullAddress", jsonObject.optString("fullAddress"));
						item.put("mobile", jsonObject.optString("mobile"));
						item.put("phone", jsonObject.optString("phone"));
						item.put("isDefault", jsonObject.optString("isDefault"));
						item.put("province", jsonObject.optString("province"));
						item.put("city", jsonObject.optString("city"));
						item.put("country", jsonObject.optString("country"));
						item.put("provinceName", jsonObject.optString("provinceName"));
						item.put("cityName", jsonObject.optString("cityName"));
						item.put("countryName", jsonObject.optString("countryName"));
						// Rows are appended to the existing list, and nothing here clears it
						// first.
						activity.addresses.add(item);
					}
					activity.handler.sendEmptyMessage(0);
					return;
				}
				activity.handler.sendEmptyMessage(2);
			} catch(JSONException e) {
				// A malformed reply or a missing "result" array ends here without sending any
				// handler message, so the screen gets no status update for it.
				e.printStackTrace();
			}
		}
	}
}
