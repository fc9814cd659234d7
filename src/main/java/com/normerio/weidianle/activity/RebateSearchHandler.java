package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.RebatesAdapter;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Shows search results or network toasts on the looper of the thread that created it.
 */
class RebateSearchHandler extends Handler {

	final RebateSearchActivity activity;

	RebateSearchHandler(RebateSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// Builds a fresh adapter over the items of this search.
			activity.rebatesAdapter = new RebatesAdapter(activity.activity, activity.items);
			activity.listView.setAdapter(activity.rebatesAdapter);
			LoadingDialog.dismissLoading();
			break;
		case 12:
			Toast.makeText(activity.activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		case 504:
			// showNetworkToast is a one-shot flag. After the first network toast, later 504, 505
			// and 506 messages stay silent until it is set true again.
			if (activity.showNetworkToast) {
				Toast.makeText(activity.activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		case 505:
			if (activity.showNetworkToast) {
				Toast.makeText(activity.activity, "连接出错啦", Toast.LENGTH_LONG)
						.show();
				activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (activity.showNetworkToast) {
				Toast.makeText(activity.activity, "网络有点拥堵，请稍后再试",
						Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			break;
		}
	}
}
