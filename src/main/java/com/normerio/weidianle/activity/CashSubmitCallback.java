/*
 * Handles the cash-out submit response. The failure strings become handler codes 504 to 506.
 * Result "1" posts code 1, so the handler saves the new score and closes the screen; any other
 * result posts code 0.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class CashSubmitCallback implements ResponseCallback {
	final MemberCashActivity activity;
	CashSubmitCallback(MemberCashActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(String response) {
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
				if ("1".equals(jsonResponse.optString("result")))
					activity.handler.sendEmptyMessage(1);
				else
					activity.handler.sendEmptyMessage(0);
			} catch (JSONException e) {
				// A body that is not valid JSON posts no message, so no toast follows the closed
				// dialog.
				e.printStackTrace();
			}
		}
	}
}
