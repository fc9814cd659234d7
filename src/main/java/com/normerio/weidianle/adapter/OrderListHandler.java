/*
 * Turns each response code into UI work on the adapter's thread. Codes 1 and 0 report a delete,
 * and 1 also removes the row at pendingPosition. Codes 2 and 3 report a receipt confirmation, and
 * 2 also reloads the orders. Codes 504, 505 and 506 report no network, a connection error and a
 * timeout. Every listed code dismisses the loading dialog first.
 */
package com.normerio.weidianle.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.view.LoadingDialog;

class OrderListHandler extends Handler {

	final OrderListAdapter adapter;

	OrderListHandler(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			LoadingDialog.dismissLoading();
			Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();

			// With pendingPosition 2 in five orders, the third order is removed and the last two
			// shift up.
			adapter.removeItem(adapter.pendingPosition);
			break;
		}
		case 0: {
			LoadingDialog.dismissLoading();
			Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
			break;
		}
		case 3: {
			LoadingDialog.dismissLoading();
			Toast.makeText(adapter.context, "确认收货失败", Toast.LENGTH_SHORT).show();
			break;
		}
		case 2: {
			LoadingDialog.dismissLoading();
			Toast.makeText(adapter.context, "确认收货成功", Toast.LENGTH_SHORT).show();
			adapter.onReceiptConfirmed();
			break;
		}
		case 504: {
			LoadingDialog.dismissLoading();
			// The flag is shared by all three network codes: once any one of these toasts shows,
			// toastEnabled is cleared and later network codes only dismiss the loading dialog.
			if (adapter.toastEnabled) {
				Toast.makeText(adapter.context, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				adapter.toastEnabled = false;
			}
			break;
		}
		case 505: {
			LoadingDialog.dismissLoading();
			if (adapter.toastEnabled) {
				Toast.makeText(adapter.context, "连接出错啦", Toast.LENGTH_LONG).show();
				adapter.toastEnabled = false;
			}
			break;
		}
		case 506: {
			LoadingDialog.dismissLoading();
			if (adapter.toastEnabled) {
				Toast.makeText(adapter.context, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				adapter.toastEnabled = false;
			}
			break;
		}
		}
	}
}
