/*
 * Handles the reply to saving an edited address: it closes the loading dialog, then sends the
 * activity's handler a network-error code or a save success or failure code.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ProductAddressUpdateSaveCallback implements ResponseCallback {
	final MemberAddressUpdateForProductActivity activity;
	
	ProductAddressUpdateSaveCallback(MemberAddressUpdateForProductActivity a) {
		activity = a;
	}
	
	@Override
	public void onResponse(String response) {
		// Dismissed first so the loading dialog closes on every outcome, network errors included.
		LoadingDialog.dismissLoading();
		if (response == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (response.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (response.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject result = new JSONObject(response);
				// Only a flag of exactly "1" counts as success (1004); a missing flag or any other
				// value gives 1005.
				if ("1".equals(result.optString("flag"))) {
					activity.handler.sendEmptyMessage(1004);
				} else {
					activity.handler.sendEmptyMessage(1005);
				}
			} catch (Exception e) {
				// A body that is not JSON is only printed, and no message is sent.
				e.printStackTrace();
			}
		}
	}
}
