/*
 * Callback that fills the register fragment's provinces list from a region response and signals
 * the handler. A prompt entry with zoneId "default" is appended first. Then one zoneId/zoneName
 * map is appended per element of the "result" array, and message 2 is sent. The city and district
 * callbacks do the same but send 3 and 4. A network marker sends 504, 505 or 506 and changes
 * nothing.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class RegionProvinceCallback implements ResponseCallback
{
	final RegisterFragment	fragment;

	RegionProvinceCallback(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * The response is the raw body. Three marker strings become handler
	 * codes 504, 505 and 506, and anything else is parsed as JSON.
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
				
				// The prompt entry goes ahead of the server items, so a list that was empty before
				// has the prompt at index 0.
				Map<String, String> provinceMap = new HashMap<String, String>();
				provinceMap.put("zoneId", "default");
				provinceMap.put("zoneName", "请选择省");
				fragment.provinces.add(provinceMap);
				// Each element needs string fields zoneId and zoneName; a missing one throws and
				// ends the loop.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject obj = (JSONObject) jsonArray.opt(i);
					provinceMap = new HashMap<String, String>();
					provinceMap.put("zoneId", obj.getString("zoneId"));
					provinceMap.put("zoneName", obj.getString("zoneName"));
					fragment.provinces.add(provinceMap);
				}

				// Sent only after all elements parsed; a JSON error keeps entries already added
				// and sends nothing.
				fragment.handler.sendEmptyMessage(2);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
