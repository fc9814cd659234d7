/*
 * Updates the return address screen from handler messages. 1 copies shopPhone, shopReceiver and
 * returnAddress from the activity into their text views. 0 shows a toast that the information
 * could not be fetched. 504 to 506 show a network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ReturnAddressHandler extends Handler {
	final DisplayReturnAddress owner;
	
	ReturnAddressHandler(DisplayReturnAddress returnAddress) {
		owner = returnAddress;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(owner, "信息获取失败",
	                Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// The activity's fields must already hold the fetched values before message 1 is sent,
			// since this case only copies them into the views.
			owner.phoneText.setText(owner.shopPhone);
			owner.receiverText.setText(owner.shopReceiver);
			owner.addressText.setText(owner.returnAddress);
			break;
		case 504:
			// flag lets only the first network failure toast appear. It is cleared once shown, so
			// repeats stay silent until the flag is set again.
			if (owner.flag) {
				Toast.makeText(owner, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				owner.flag = false;
			}
			break;
		case 505:
			if (owner.flag) {
				Toast.makeText(owner, "连接出错啦", Toast.LENGTH_LONG).show();
				owner.flag = false;
			}
			break;
		case 506:
			if (owner.flag) {
				Toast.makeText(owner, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				owner.flag = false;
			}
			break;
		default:
			break;
		}
	}
}
