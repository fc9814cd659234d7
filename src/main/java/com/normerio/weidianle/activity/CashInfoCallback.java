/*
 * Handles the cash-out info response. The failure strings map to handler codes 504 to 506. A JSON
 * body with result "1" fills the activity's account fields and then posts code 2 so the handler
 * can display them.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class CashInfoCallback implements ResponseCallback {
	final MemberCashActivity activity;
	CashInfoCallback(MemberCashActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(String response) {
		// The loading dialog is closed before any branch runs, so it never stays up on failure.
		LoadingDialog.dismissLoading();
		if (response.equals("networkNone"))
			activity.handler.sendEmptyMessage(504);
		else if (response.equals("networkError"))
			activity.handler.sendEmptyMessage(505);
		else if (response.equals("networkTimeout"))
			activity.handler.sendEmptyMessage(506);
		else {
			try {
				JSONObject jsonResponse = new JSONObject(response);
				if ("1".equals(jsonResponse.optString("result"))) {
					activity.account = jsonResponse.optString("alipayAccount");
					activity.sellWay = jsonResponse.optString("sellWay");
					activity.accountName = jsonResponse.optString("realName");
					// optLong yields 0 when memberScore is absent or not numeric, so the text then
					// shows "0".
					activity.memberScore = String.valueOf(jsonResponse.optLong("memberScore"));
					activity.handler.sendEmptyMessage(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
