/*
 * Handles the district-list response for MemberAddressUpdateActivity. A null response or a network
 * status string becomes handler code 504, 505 or 506, with null counted as 505. Otherwise each
 * entry of "result" is appended to activity.countries as a zoneId/zoneName map. The position of
 * the entry whose name matches the saved district goes into countryIndex, and message 2 then lets
 * the handler build the district spinner.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Fills activity.countries and records where the saved district sits.
 */
class MemberAddressUpdateDistrictCallback implements ResponseCallback {
	final MemberAddressUpdateActivity activity;

	MemberAddressUpdateDistrictCallback(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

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
				JSONObject jsonData = new JSONObject(response);
				// A missing "result" array throws here, so message 2 is never sent.
				JSONArray array = jsonData.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject data = (JSONObject) array.opt(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// optString stores "" for a missing field instead of failing the parse.
					map.put("zoneId", data.optString("zoneId"));
					map.put("zoneName", data.optString("zoneName"));
					// countries is appended to and not cleared here, so i equals a list position
					// only if the list was empty before. For example, with 3 older rows, a match
					// at i = 1 is list position 4.
					activity.countries.add(map);
					// getDistrictName() holds the saved district name. If several entries match, the
					// last index wins, and if none match, countryIndex is left unchanged.
					if (activity.addressModel.getDistrictName().equals(
							data.optString("zoneName"))) {
						activity.countryIndex = i;
					}
				}
				// This is sent only after the whole list is built.
				activity.handler.sendEmptyMessage(2);
			} catch (JSONException e) {
				// After a parse failure the stack trace is printed and nothing else happens.
				e.printStackTrace();
			}

		}
	}

}
