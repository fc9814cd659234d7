/*
 * Shows the service-center details held in the activity's info map and reports failures. Every
 * branch dismisses the loading dialog. Code 1 fills the name, phone, email and address fields, and
 * code 2 shows a load-failure toast. Codes 504 to 506 show a network toast only while
 * showNetworkToast is true and then clear the flag.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.view.LoadingDialog;

class ServiceCenterHandler extends Handler {
	final ServiceCenterActivity activity;
	
	ServiceCenterHandler(ServiceCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Code 1 must come after the callback has stored info, because every field is read
			// from that map.
			this.activity.nameText.setText((String) this.activity.info.get("name"));
			this.activity.telephoneText.setText((String) this.activity.info.get("telephone"));
			// A missing or empty email shows a fixed placeholder instead of a blank field. Because
			// the callback stores optString results, an absent key arrives here as an empty
			// string.
			if ((this.activity.info.get("email") != null) && (!"".equals(this.activity.info.get("email")))) {
				this.activity.emailText.setText((String) this.activity.info.get("email"));
			} else {
				this.activity.emailText.setText("无");
			}
			this.activity.joinedAddrText.setText((String) this.activity.info.get("joinedAddr"));
			LoadingDialog.dismissLoading();
			break;
		case 504:
			LoadingDialog.dismissLoading();
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 505:
			LoadingDialog.dismissLoading();
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "连接出错啦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 506:
			LoadingDialog.dismissLoading();
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 2:
			LoadingDialog.dismissLoading();
			Toast.makeText(this.activity.getApplicationContext(),"加载数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
