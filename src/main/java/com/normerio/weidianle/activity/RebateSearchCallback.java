/*
 * Parses the rebate search reply after closing the loading dialog. Network status strings become
 * codes 504, 505 and 506. A success reply appends one string map per data row to the activity's
 * items and sends 11. A failure reply stores its message and sends 12.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class RebateSearchCallback implements ResponseCallback {
	
	final RebateSearchActivity activity;
	
	RebateSearchCallback(RebateSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		LoadingDialog.dismissLoading();
		if (json == null) {
			activity.handler.sendEmptyMessage(505); // 请求返回结果为空
		} else if (json.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504); // 用户没打开网络连接
		} else if (json.equals("networkError")) {
			activity.handler.sendEmptyMessage(505); // 网络请求出错
		} else if (json.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506); // 网络连接超时
		} else {
			try {
				JSONObject object = new JSONObject(json);
				// getBoolean throws when success is missing or not a boolean, so such a reply
				// lands in the empty catch and sends nothing.
				boolean success = object.getBoolean("success");
				if (success) {
					JSONArray jsonArray = object.getJSONArray("data");
					// searchRebates empties items before each search, so only this reply's rows show.
					for (int i = 0; i < jsonArray.length(); i++) {
						// A row that is not an object makes the cast throw; rows added before it
						// stay in items, but 11 is not sent.
						JSONObject result = (JSONObject) jsonArray.opt(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("id", result.optString("id"));
						item.put("productName", result.optString("productName"));
						item.put("shopName", result.optString("shopName"));
						item.put("productSales", result.optString("productSales"));
						item.put("rebateScoreOnce",result.optString("rebateScoreOnce"));
						// The fixed host is put in front of the picture path, so each item holds a
						// full address.
						item.put("productPictureUrl", "http://w.shopsite.example" + result.optString("productPictureUrl"));
						activity.items.add(item);
					}
					activity.handler.sendEmptyMessage(11); // 筛选返分享产品数据
				} else {
					activity.errorMessage = object.optString("message");
					activity.handler.sendEmptyMessage(12); // 响应错误信息
				}
			} catch (Exception e) {
			}
		}
	}
}
