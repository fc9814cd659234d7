/*
 * Retry click handler for the empty view when the phone has no network (code 504): hides the empty
 * layout and requests the current page again.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

//当前手机没有打开网络时重试加载监听器
class NoNetworkRetryListener implements View.OnClickListener {
	final MerchantsHandler handler;

	NoNetworkRetryListener(MerchantsHandler merchantshandler) {
		handler = merchantshandler;
	}
	
	@Override
	public void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);
		handler.fragment.loadShops();
	}

}
