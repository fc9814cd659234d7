/*
 * Turns codes posted by WXEntryActivity and its callbacks into toasts and the share sound. Codes
 * 504 to 506 are network failures, gated by showNetworkToast. Codes 1, 2, 3 and 5 come from
 * IntegralCallback's reply and also play the sound. Code 6 plays only the sound, after a rebate or
 * plain share.
 */
package com.normerio.weidianle.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WXEntryHandler extends Handler {
	final WXEntryActivity activity;

	WXEntryHandler(WXEntryActivity a) {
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
		case 1:
			// Shows the server's reply text as-is, read from shareMessage, which IntegralCallback
			// sets before posting this code.
			Toast.makeText(activity, activity.shareMessage, Toast.LENGTH_LONG).show();
			activity.playShareSound();
			break;
		case 2:
			Toast.makeText(activity, "您已分享过，此为无偿分享！", Toast.LENGTH_LONG).show();
			activity.playShareSound();
			break;
		case 3:
			Toast.makeText(activity, "无偿分享成功！", Toast.LENGTH_LONG).show();
			activity.playShareSound();
			break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), "您今天的分享次数已达上限，此为无偿分享！", Toast.LENGTH_SHORT).show();
			activity.playShareSound();
			break;
		case 6:
			activity.playShareSound();
			break;
		default:
			break;
		}
	}
}
