/*
 * Loads the raffle settings into activity.raffleActivity: id, usedScore, rule text and daily
 * limit. Only after all four are set does it call loadPrizes, so prize loading follows a fully
 * parsed settings response. "error" or an empty body sends nothing.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.model.AccountInfo;
import com.normerio.weidianle.tool.ResponseCallback;

class RaffleActivityCallback implements ResponseCallback {
	final LuckyPanActivity activity;
	
	RaffleActivityCallback(LuckyPanActivity referActivity) {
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
			// optString gives "" for a missing key, and Long.parseLong("") throws. The catch drops
			// that exception, so loadPrizes is skipped and raffleActivity stays the partly filled
			// new object.
			try {
				JSONObject json = new JSONObject(result);
				
				activity.raffleActivity = new AccountInfo();
				activity.raffleActivity.setActivityId(json.optString("id"));
				activity.raffleActivity.setUsedScore(Long.parseLong(json.optString("usedScore")));
				activity.raffleActivity.setRuleDescription(json.optString("ruleDescription"));
				activity.raffleActivity.setMaxTimesPerDay(Long.parseLong(json.optString("maxTimeEveryday")));
				
			    activity.loadPrizes();	
				
			} catch (Exception e) {
				
			}
		}
	}
}
