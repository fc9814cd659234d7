/*
 * Handles the city-list response for MemberAddressUpdateActivity. A null response or a network
 * status string becomes handler code 504, 505 or 506, with null counted as 505. Otherwise each
 * entry of "result" is appended to activity.cities as a zoneId/zoneName map. The position of the
 * entry whose name matches the saved address goes into cityIndex, and message 1 then lets the
 * handler build the spinner.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Fills activity.cities and records where the saved city sits.
 */
class MemberAddressUpdateCityCallback implements ResponseCallback {
	final MemberAddressUpdateActivity activity;

	MemberAddressUpdateCityCallback(MemberAddressUpdateActivity activity) {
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
				JSONObject jsonData = new JSONObject(response);
				// A missing "result" array throws here, so message 1 is never sent and the city
				// spinner stays unset.
				JSONArray array = jsonData.getJSONArray("result");
				for (int i = 0; i < array.length(); i++) {
					JSONObject data = (JSONObject) array.opt(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// optString stores "" for a missing field instead of failing the parse.
					map.put("zoneId", data.optString("zoneId"));
					map.put("zoneName", data.optString("zoneName"));
					// cities is appended to and not cleared here, so i equals a list position only
					// if cities was empty before. For example, with 2 older rows, a match at i = 0
					// is list position 2.
					activity.cities.add(map);
					// getCityName() holds the saved city name. If several entries match, the
					// last index wins, and if none match, cityIndex is left unchanged.
					if (activity.addressModel.getCityName().equals(
							data.optString("zoneName"))) {
						activity.cityIndex = i;
					}
				}
				// This is sent only after the whole list is built.
				activity.handler.sendEmptyMessage(1);
			} catch (JSONException e) {
				// After a parse failure the stack trace is printed and nothing else happens.
				e.printStackTrace();
			}

		}
	}
}
