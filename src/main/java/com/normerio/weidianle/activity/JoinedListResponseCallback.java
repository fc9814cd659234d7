/*
 * Parses the agent-list response for JoinedListActivity and appends each entry to activity.items
 * as a string map. It then posts a handler code chosen from pageNo and the size of the result.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 代理列表请求回调：0 首页已加载，1 更多已加载，2 出错，3 首页无数据，504-506 网络状态。
 */
class JoinedListResponseCallback implements ResponseCallback {
	final JoinedListActivity activity;

	JoinedListResponseCallback(JoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// The dialog is dismissed before any branch runs, so every outcome hides it, including
		// failures.
		LoadingDialog.dismissLoading();
		if (response == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else if (response.equals("error") || "".equals(response)) {
			activity.handler.sendEmptyMessage(2);
		} else {
			try {
				JSONArray array = new JSONObject(response).getJSONArray("result");
				// An empty array means no data only on page 1. An empty later page still sends 1;
				// for example, pageNo 3 with [] adds nothing and ends load-more.
				if (activity.pageNo == 1 && array.length() <= 0) {
					activity.handler.sendEmptyMessage(3);
				} else {
					for (int i = 0; i < array.length(); i++) {
						JSONObject part = array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// optString gives "" for a missing key, so an incomplete entry still
						// becomes a row.
						map.put("joinedname", part.optString("joinedname"));
						map.put("provinceName", part.optString("provinceName"));
						map.put("cityName", part.optString("cityName"));
						map.put("zoneName", part.optString("zoneName"));
						map.put("telephone", part.optString("telephone"));
						activity.items.add(map);
					}
					activity.handler.sendEmptyMessage(activity.pageNo == 1 ? 0 : 1);
				}
			} catch (Exception e) {
				// Any exception ends up here, and rows appended before the failure stay in items.
				activity.handler.sendEmptyMessage(2);
			}
		}
	}
}
