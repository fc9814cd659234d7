/*
 * Callback that fills the register fragment's city list from a region response and then signals
 * the fragment's handler. It first appends a prompt entry whose zoneId is "default". Next it
 * appends one zoneId/zoneName map for each element of the "result" array, then sends message 3. A
 * network marker sends 504, 505 or 506 instead and leaves the list untouched.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class RegionCityCallback implements ResponseCallback
{
	final RegisterFragment	fragment;

	RegionCityCallback(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * The response is the raw body. The network markers map to 504 to 506,
	 * and all other text is parsed as JSON.
	 */
	@Override
	public void onResponse(String response)
	{
		if (response.equals("networkNone"))
		{
			fragment.handler.sendEmptyMessage(504);
		}
		else if (response.equals("networkError"))
		{
			fragment.handler.sendEmptyMessage(505);
		}
		else if (response.equals("networkTimeout"))
		{
			fragment.handler.sendEmptyMessage(506);
		}
		else
		{
			try
			{
				JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
				
				// The prompt entry is appended ahead of the server items, so the server item at
				// index i follows it.
				Map<String, String> cityMap = new HashMap<String, String>();
				cityMap.put("zoneId", "default");
				cityMap.put("zoneName", "请选择市");
				fragment.cities.add(cityMap);
				// Each element must be an object with string fields zoneId and zoneName; a missing
				// field throws JSONException.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject obj = (JSONObject) jsonArray.opt(i);
					cityMap = new HashMap<String, String>();
					cityMap.put("zoneId", obj.getString("zoneId"));
					cityMap.put("zoneName", obj.getString("zoneName"));
					fragment.cities.add(cityMap);
				}

				// Sent only if every element parsed. On a JSON error, entries already appended
				// stay in the list and no message is sent.
				fragment.handler.sendEmptyMessage(3);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
