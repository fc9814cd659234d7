/*
 * Maps the delete reply for the product-flow edit activity to handler codes: null and
 * "networkError" give 505, "networkNone" 504, "networkTimeout" 506, and JSON whose "result" is "1"
 * gives 1002, anything else 1003.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class DeleteAddressForProductCallback implements ResponseCallback {
	final MemberAddressUpdateForProductActivity activity;

	DeleteAddressForProductCallback(
			MemberAddressUpdateForProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (response == null)
			activity.handler.sendEmptyMessage(505);// interface error
		else if (response.equals("networkNone"))
			activity.handler.sendEmptyMessage(504);
		else if (response.equals("networkError"))
			activity.handler.sendEmptyMessage(505);
		else if (response.equals("networkTimeout"))
			activity.handler.sendEmptyMessage(506);
		else {
			// If parsing throws, only a stack trace is printed and the handler gets no code.
			try {
				JSONObject jsonData = new JSONObject(response);
				String result = jsonData.optString("result");
				if ("1".equals(result)) {
					activity.handler.sendEmptyMessage(1002);
				} else {
					activity.handler.sendEmptyMessage(1003);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
