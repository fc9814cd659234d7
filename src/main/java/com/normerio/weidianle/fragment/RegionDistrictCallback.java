/*
 * Callback that fills the register fragment's countries list, which holds county and district
 * choices, from a region response and signals the handler. It first appends a prompt entry with
 * zoneId "default". Then it appends one zoneId/zoneName map per element of the "result" array and
 * sends message 4. A network marker sends 504, 505 or 506 instead and changes nothing.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class RegionDistrictCallback implements ResponseCallback
{
	final RegisterFragment	fragment;

	RegionDistrictCallback(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * The response is the raw body. The network markers map to 504 to 506,
	 * and everything else is parsed as JSON.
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
				
				// The prompt entry goes in ahead of the server items; its "default" zoneId tells
				// it apart from a real zone.
				Map<String, String> countryMap = new HashMap<String, String>();
				countryMap.put("zoneId", "default");
				countryMap.put("zoneName", "请选择县/区");
				fragment.countries.add(countryMap);
				// Each element needs string fields zoneId and zoneName, or JSONException ends the
				// loop.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject obj = (JSONObject) jsonArray.opt(i);
					countryMap = new HashMap<String, String>();
					countryMap.put("zoneId", obj.getString("zoneId"));
					countryMap.put("zoneName", obj.getString("zoneName"));
					fragment.countries.add(countryMap);
				}

				// Reached only after a full parse. A JSON error leaves any entries already
				// appended in the list and sends no message.
				fragment.handler.sendEmptyMessage(4);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
