/*
 * Retry click handler for the empty view after a connection error (code 505): hides the empty
 * layout and requests the current page again.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

//网络连接发生错误重试加载监听器
class NetworkErrorRetryListener implements View.OnClickListener {
	final MerchantsHandler handler;

	NetworkErrorRetryListener(MerchantsHandler merchantshandler) {
		handler = merchantshandler;
	}
	
	@Override
	public void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);
		handler.fragment.loadShops();
	}

}
