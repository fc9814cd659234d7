/*
 * Stores the member's draw count in activity.drawCount and sends message 3, which makes
 * LuckyPanHandler start or stop the spin. Network failures map to 504-506. "error", an empty body
 * or unparseable JSON send nothing, so the click has no visible effect.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class RaffleCountCallback implements ResponseCallback {
	final LuckyPanActivity activity;
	
	RaffleCountCallback(LuckyPanActivity referActivity) {
		activity = referActivity;
	}
	
	@Override
	public void onResponse(String result) {
		if (result == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else if (result.equals("error")||"".equals(result)) {
			
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// Kept as a string; LuckyPanHandler parses it with Long.parseLong and compares it
				// against the daily limit.
				activity.drawCount = json.optString("count");
				activity.handler.sendEmptyMessage(3);
			} catch (Exception e) {
				
			}
		}
	}
}
