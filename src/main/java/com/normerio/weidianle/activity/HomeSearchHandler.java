/*
 * Applies search results and errors to the home-page search activity on the handler's thread,
 * driven by codes that the product and keyword callbacks send. Codes 0 and 1 show product results
 * and 2 fills the suggestion dropdown. Codes 504 to 506 show a network toast, but only while the
 * activity's showNetworkToast flag is true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ProductListAdapter;

class HomeSearchHandler extends Handler {
	final SearchForHomePageActivity activity;
	
	HomeSearchHandler(SearchForHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// For the first page, a fresh adapter is built over the activity's shared products list.
		case 0:
			this.activity.productAdapter = new ProductListAdapter(this.activity,
					this.activity.products);
			this.activity.productList.setAdapter(this.activity.productAdapter);
            break;
		// Later pages reuse the adapter made by code 0, rebinding it and refreshing its rows, so
		// code 0 must have been handled earlier.
		case 1:
			this.activity.productList.setAdapter(this.activity.productAdapter);
			this.activity.productAdapter.notifyDataSetChanged();
			break;
		case 2:
			this.activity.suggestAdapter = new ArrayAdapter(this.activity,
					R.layout.auto_complete_text_view_custom, this.activity.suggestions);
			this.activity.searchInput.setAdapter(this.activity.suggestAdapter);
			break;
		case 504:
			// The flag is cleared after the first toast, so repeated network failures do not stack
			// toasts.
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 505:
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "连接出错啦", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		case 506:
			if (this.activity.showNetworkToast) {
				Toast.makeText(this.activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				this.activity.showNetworkToast = false;
			}
			break;
		}
	}
}
