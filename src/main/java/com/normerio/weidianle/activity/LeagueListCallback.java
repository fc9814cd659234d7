/*
 * Parses the league list response into phone-number and score rows for LeagueActivity, then
 * signals the activity's handler. It sends 0 after rows are added, 1 when the server's result is
 * not "1", and 504/505/506 for the three network failure strings.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class LeagueListCallback implements ResponseCallback {
	final LeagueActivity activity;
	
	LeagueListCallback(LeagueActivity referActivity) {
		activity = referActivity;
	}

	@Override
	public void onResponse(String result) {
		// The loading dialog is closed first, so it goes away on every outcome, including a parse
		// failure.
		LoadingDialog.dismissLoading();
		if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try
			{
				JSONObject json = new JSONObject(result);
				String res = json.optString("result");
	
				if("1".equals(res))
				{
					JSONArray data = json.optJSONArray("listData");
					JSONObject dataObj;
					Map<String, String> map ;
					
					// Each entry becomes a map keyed "phoneNumber" and "score". A missing
					// contributeScore reads as 0, giving a score of "0". Rows are appended to
					// activity.items.
					for (int i = 0; i < data.length(); i++) {
						dataObj = (JSONObject) data.get(i);
						map = new HashMap<String, String>();
						map.put("phoneNumber", dataObj.optString("phoneNumber"));
						map.put("score", String.valueOf(dataObj.optInt("contributeScore")));
						activity.items.add(map);
					}
					activity.handler.sendEmptyMessage(0);
				}else
				{
					activity.handler.sendEmptyMessage(1);
				}
			}catch(JSONException e)
			{
				// On malformed JSON the trace is printed and no message is sent, so the handler
				// receives neither 0 nor 1.
				e.printStackTrace();
			}
		}
	}
}
