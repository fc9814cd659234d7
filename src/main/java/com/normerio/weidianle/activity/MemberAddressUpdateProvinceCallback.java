/*
 * Handles the province-list response for MemberAddressUpdateActivity. A null response or a network
 * status string becomes handler code 504, 505 or 506, with null counted as 505. Otherwise each
 * entry of "result" is appended to activity.provinces as a zoneId/zoneName map. The position of
 * the entry named like the saved province goes into provinceIndex, and message 0 then lets the
 * handler build the province spinner.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Fills activity.provinces from the zone list and records where the saved province sits.
 */
class MemberAddressUpdateProvinceCallback implements ResponseCallback {
	final MemberAddressUpdateActivity activity;

	MemberAddressUpdateProvinceCallback(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.normerio.weidianle.tool.ResponseCallback#onResponse(java.lang.String
	 * )
	 */
	@Override
	public void onResponse(String response) {
		// Unlike the delete and update callbacks, this one does not dismiss the loading dialog.
		if (response == null)
			activity.handler.sendEmptyMessage(505);// interface error
		else if (response.equals("networkNone"))
			activity.handler.sendEmptyMessage(504);
		else if (response.equals("networkError"))
			activity.handler.sendEmptyMessage(505);
		else if (response.equals("networkTimeout"))
			activity.handler.sendEmptyMessage(506);
		else {
			// store data due to data format
			try {
				// new JSONObject throws JSONException when the text is not a JSON object, and the
				// catch below absorbs it.
				JSONObject jsonData = new JSONObject(response);
				// A missing "result" array throws here, so message 0 is never sent and the spinner
				// stays empty.
				JSONArray array = jsonData.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject data = (JSONObject) array.opt(i);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("zoneId", data.optString("zoneId"));
					// optString stores "" for a missing field instead of failing the parse.
					map.put("zoneName", data.optString("zoneName"));
					// provinces is appended to and not cleared here, so i equals a list position
					// only if the list was empty before.
					activity.provinces.add(map);
					// addressModel must be set first, since getProvinceName() holds the saved province
					// name. If several entries match, the last index wins, and if none match,
					// provinceIndex is left unchanged.
					if (activity.addressModel.getProvinceName().equals(
							data.optString("zoneName"))) {
						// For example, a saved province name "B" against the result [A, B, C] sets
						// provinceIndex to 1.
						activity.provinceIndex = i;
					}
				}
				// This is sent only after the whole list is built, so the handler sees every
				// entry.
				activity.handler.sendEmptyMessage(0);
			} catch (JSONException e) {
				// After a parse failure the stack trace is printed and no message reaches the
				// handler.
				e.printStackTrace();
			}

		}
	}
}
