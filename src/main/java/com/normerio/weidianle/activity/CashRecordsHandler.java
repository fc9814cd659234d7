/*
 * Applies the codes sent by CashRecordsCallback to the cash records screen. 1001 builds the
 * adapter over owner.records and attaches it. 0 and 1002 show the empty view with a retry text or
 * a no-data text. 504 to 506 show a network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CashRecordsHandler extends Handler {
	final CashRecordsActivity owner;
	
	CashRecordsHandler(CashRecordsActivity activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.recordsListView.setEmptyView(owner.emptyView);
			owner.emptyText.setText("请触及屏幕重新加载！");
			// Only this failure case makes the empty view clickable, so a tap retries the load
			// through RetryClickListener.
			owner.emptyView.setOnClickListener(new RetryClickListener(this));
			break;
		case 1001:
			owner.adapter = new CashRecordsAdapter(owner, owner.records, owner);
			owner.recordsListView.setAdapter(owner.adapter);
			break;
		case 1002:
			owner.recordsListView.setEmptyView(owner.emptyView);
			owner.emptyText.setText("暂无数据！");
			break;
		case 504:
			// loaded gates the network toasts: the first failure shows one and clears the flag, so
			// later failures stay silent until the flag is set back to true.
			if (owner.loaded) {
				Toast.makeText(owner, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				owner.loaded = false;
			}
			break;
		case 505:
			if (owner.loaded) {
				Toast.makeText(owner, "连接出错啦", Toast.LENGTH_LONG).show();
				owner.loaded = false;
			}
			break;
		case 506:
			if (owner.loaded) {
				Toast.makeText(owner, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				owner.loaded = false;
			}
			break;
		default:
			break;
		}
	}
}
