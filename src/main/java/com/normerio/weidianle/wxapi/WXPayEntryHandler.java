/*
 * Shows a toast for the three network-failure codes posted by OrderStatusCallback: 504 for no
 * network, 505 for a connection error or null reply, and 506 for a timeout. showNetworkToast
 * limits this to the first failure per activity instance, and other codes are ignored.
 */
package com.normerio.weidianle.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WXPayEntryHandler extends Handler {
	final WXPayEntryActivity activity;

	WXPayEntryHandler(WXPayEntryActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 504:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 505:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		default:
			break;
		}
	}
}
