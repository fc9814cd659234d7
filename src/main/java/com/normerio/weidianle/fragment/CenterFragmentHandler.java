/*
 * Message handler for the center fragment. Code 0 redraws portraitImage from portraitUrl through
 * avatarLoader, passing the default portrait drawable. Codes 504, 505 and 506 each show a
 * different network-failure toast. The fragment's isFirstLoad flag lets only the first failure
 * show a toast: showing one clears the flag, so later failures stay silent until the flag is set
 * again.
 */
package com.normerio.weidianle.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

class CenterFragmentHandler extends Handler {
	final CenterFragment	fragment;

	CenterFragmentHandler(CenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any code not listed here is ignored.
		switch (msg.what) {
			case 0 :
				fragment.avatarLoader.displayImage(fragment.portraitImage, fragment.portraitUrl, R.drawable.default_portrait_image);
				break;
			case 504 :
				if (fragment.isFirstLoad) {
					Toast.makeText(fragment.getActivity(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
					fragment.isFirstLoad = false;
				}
				break;
			case 505 :
				if (fragment.isFirstLoad) {
					Toast.makeText(fragment.getActivity(), "连接出错啦", Toast.LENGTH_LONG).show();
					fragment.isFirstLoad = false;
				}
				break;
			case 506 :
				if (fragment.isFirstLoad) {
					Toast.makeText(fragment.getActivity(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
					fragment.isFirstLoad = false;
				}
				break;
		}
	}
}
