/*
 * Applies the status codes from ProductAddressListCallback to the product address list screen.
 * Code 0 shows the rows, 1 shows an empty view that retries on tap, 2 shows a no-address message,
 * and 504 to 506 each show a network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.adapter.AddressAdapter;

class ProductAddressListHandler extends Handler {
	final MemberAddressListForProductActivity activity;

	ProductAddressListHandler(MemberAddressListForProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 0:
				// Rebuilt from the activity's addresses on each success and stored on the activity
				// for later use.
				activity.adapter = new AddressAdapter(activity, activity.addresses);
				activity.addressListView.setAdapter(activity.adapter);
				activity.emptyView.setVisibility(View.GONE);
				break;
			case 1:
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.addressListView.setEmptyView(activity.emptyView);
				activity.emptyText.setText("请触及屏幕重新加载！");
				// Only the load-error case makes the empty view retry on tap.
				activity.emptyView.setOnClickListener(new ProductAddressListRetryListener(this));
				break;
			case 2:
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.addressListView.setEmptyView(activity.emptyView);
				activity.emptyText.setText("暂无收货地址！");
				break;
			case 504:
				// Shows the toast once while firstLoad is true, then clears it, so later network
				// codes show nothing.
				if(activity.firstLoad) {
					Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
					activity.firstLoad = false;
				}
				break;
			case 505:
				if(activity.firstLoad) {
					Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
					activity.firstLoad = false;
				}
				break;
			case 506:
				if(activity.firstLoad) {
					Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
					activity.firstLoad = false;
				}
				break;
		}
	}
}
