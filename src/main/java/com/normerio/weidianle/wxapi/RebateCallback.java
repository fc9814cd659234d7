/*
 * Maps network failures from the rebate-share report to WXEntryActivity's handler codes: 504 for
 * no network, 505 for an error or a null reply, and 506 for a timeout. Other replies send nothing,
 * and this callback never finishes the activity.
 */
package com.normerio.weidianle.wxapi;

import com.normerio.weidianle.tool.ResponseCallback;

class RebateCallback implements ResponseCallback {
	final WXEntryActivity activity;

	RebateCallback(WXEntryActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(String r) {
		if (r == null) {
			activity.handler.sendEmptyMessage(505);
			return;
		}
		if (r.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
			return;
		}
		if (r.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
			return;
		}
		if (r.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
			return;
		}
		
	}
}
