/*
 * Turns the save-address reply into a handler code: null and "networkError" send 505,
 * "networkNone" 504, "networkTimeout" 506, and a JSON body sends 1004 when "flag" is "1",
 * otherwise 1005.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class UpdateAddressCallback implements ResponseCallback {
	final MemberAddressUpdateActivity activity;

	UpdateAddressCallback(MemberAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// Closing the loading dialog first means it never stays up, whichever branch runs.
		LoadingDialog.dismissLoading();
		if (response == null)
			activity.handler.sendEmptyMessage(505);// interface error
		else if (response.equals("networkNone"))
			activity.handler.sendEmptyMessage(504);
		else if (response.equals("networkError"))
			activity.handler.sendEmptyMessage(505);
		else if (response.equals("networkTimeout"))
			activity.handler.sendEmptyMessage(506);
		else {
			try {
				JSONObject jsonData = new JSONObject(response);
				// This reply is judged by "flag", not the "result" key used for delete; optString
				// returns "" for a missing key, which counts as failure.
				String flag = jsonData.optString("flag");
				if ("1".equals(flag)) {
					activity.handler.sendEmptyMessage(1004);
				} else {
					// fail to submit
					activity.handler.sendEmptyMessage(1005);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
