/*
 * Turns the server's reply to an integral-share report into a handler message on WXEntryActivity.
 * It then finishes that activity whatever the reply was, without waiting for the queued message to
 * be handled.
 */
package com.normerio.weidianle.wxapi;

import com.normerio.weidianle.tool.ResponseCallback;

class IntegralCallback implements ResponseCallback {
	final WXEntryActivity activity;

	IntegralCallback(WXEntryActivity a) {
		activity = a;
	}

	@Override
	public void onResponse(String r) {
		if (r == null) {
			activity.handler.sendEmptyMessage(505);
		} else if (r.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504);
		} else if (r.equals("networkError")) {
			activity.handler.sendEmptyMessage(505);
		} else if (r.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506);
		}else{
			// activity.prefs is assigned only in WXEntryActivity.onResp before the report is sent,
			// so this clear relies on that order.
			activity.prefs.edit().clear().commit();//清除已保存的fpopularizeId
			// The raw reply is kept because message 1 toasts it verbatim; "0", "-1" and "1" map to
			// messages 2, 3 and 5, and any other text maps to 1.
			activity.shareMessage = r;
			if(!"0".equals(r) && !"-1".equals(r) && !"1".equals(r)){
				activity.handler.sendEmptyMessage(1);
			}
			if("0".equals(r)){
				activity.handler.sendEmptyMessage(2);
			}
			if("-1".equals(r)){
				activity.handler.sendEmptyMessage(3);
			}
			if ("1".equals(r)) {
				activity.handler.sendEmptyMessage(5);
			}
		}
		activity.finish();
	}
}
