/*
 * Turns the confirm-receipt response into a message code on the adapter's handler. Null or
 * networkError gives 505, networkNone gives 504 and networkTimeout gives 506. A JSON body gives 2
 * when its flag, read with optString, is "1", and gives 3 for any other or missing flag.
 */
package com.normerio.weidianle.adapter;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class ConfirmReceiptCallback implements ResponseCallback {
	final OrderListAdapter adapter;

	ConfirmReceiptCallback(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onResponse(String result) {
		if (result == null) {
			adapter.handler.sendEmptyMessage(505);
		} else if (result.equals("networkNone")) {
			adapter.handler.sendEmptyMessage(504);
		} else if (result.equals("networkError")) {
			adapter.handler.sendEmptyMessage(505);
		} else if (result.equals("networkTimeout")) {
			adapter.handler.sendEmptyMessage(506);
		} else {
			try {
				JSONObject jsObj = new JSONObject(result);
				String flag = jsObj.optString("flag");
				if ("1".equals(flag)) {
					adapter.handler.sendEmptyMessage(2);
				} else {
					adapter.handler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
