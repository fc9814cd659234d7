/*
 * Updates the search screen from the codes posted by the product and shop callbacks. Code 11 binds
 * resultList to the list that matches the activity's fromType, and code 12 shows a no-data toast.
 * Codes 504 to 506 show a network toast, only while showNetworkToast is true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.MerchantsAdapter;
import com.normerio.weidianle.adapter.ProductListAdapter;

class SearchResultHandler extends Handler {
	final SearchActivity activity;
	
	SearchResultHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			Toast.makeText(this.activity.activity, "没有数据", Toast.LENGTH_SHORT).show();
			break;
		case 11:
			// A fromType of "product" gives the product list a ProductListAdapter, and "shop"
			// gives the shop list a MerchantsAdapter; any other value binds nothing.
			if ("product".equals(this.activity.fromType)) {
				this.activity.productList.setAdapter(new ProductListAdapter(this.activity.activity, this.activity.resultList));
				return;
			}
			if ("shop".equals(this.activity.fromType))
				this.activity.shopList.setAdapter(new MerchantsAdapter(this.activity.activity,
						this.activity.resultList));
			break;
		case 504:
			// The flag is cleared after the first toast, so later failures stay silent until the
			// flag is set true again.
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity.activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 505:
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity.activity, "连接出错啦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity.activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		}
	}
}
