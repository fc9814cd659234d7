/*
 * Parses the reply to the cash records request and reports the outcome to the activity's handler.
 * A null reply or "networkError" gives 505, no network gives 504 and a timeout gives 506. "error"
 * or an empty reply gives 0. A result of "1" appends every listData entry to owner.records and
 * sends 1001, and any other result sends 1002. The loading dialog is dismissed before any check.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class CashRecordsCallback implements ResponseCallback {
	final CashRecordsActivity owner;
	
	CashRecordsCallback(CashRecordsActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onResponse(String result) {
		LoadingDialog.dismissLoading();
		
		if (result == null) {
			owner.handler.sendEmptyMessage(505);
		} else {
			if (result.equals("networkNone")) {
				owner.handler.sendEmptyMessage(504);
			} else if (result.equals("networkError")) {
				owner.handler.sendEmptyMessage(505);
			} else if (result.equals("networkTimeout")) {
				owner.handler.sendEmptyMessage(506);
			} else if (result.equals("error") || "".equals(result)) {
				owner.handler.sendEmptyMessage(0);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					
					if ("1".equals(json.optString("result"))) {
						//有兑换现金记录的情况
						JSONArray jsonArray = json.optJSONArray("listData");
						
						// Each entry becomes a map of four strings under the keys
						// CashRecordsAdapter reads. Entries are appended to owner.records, not
						// written over it.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = (JSONObject) jsonArray.get(i);
							
							Map<String, String> record = new HashMap<String, String>();
							
							record.put("sellScore", jsonObject.optString("sellScore"));
							record.put("sellWay", jsonObject.optString("sellWay"));
							record.put("account", jsonObject.optString("account"));
							record.put("accountName", jsonObject.optString("accountName"));
							
							owner.records.add(record);
						}
						
						owner.handler.sendEmptyMessage(1001);
					} else {
						//没有兑换现金记录的情况
						owner.handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged, so no message reaches the handler and the
					// list stays as it was.
					e.printStackTrace();
				}
			}
		}
	}
}
