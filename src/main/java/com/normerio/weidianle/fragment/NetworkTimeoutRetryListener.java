/*
 * Retry click handler for the empty view after a connection timeout (code 506): hides the empty
 * layout and requests the current page again.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

//网络连接发生超时重试加载监听器
class NetworkTimeoutRetryListener implements View.OnClickListener {
	final MerchantsHandler handler;

	NetworkTimeoutRetryListener(MerchantsHandler merchantshandler) {
		handler = merchantshandler;
	}
	
	@Override
	public void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);
		handler.fragment.loadShops();
	}

}
