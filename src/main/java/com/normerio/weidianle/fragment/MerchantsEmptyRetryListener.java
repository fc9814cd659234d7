/*
 * Retry click handler for the empty view shown after unreadable response data (code 3): hides the
 * empty layout and reloads the current page.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

//空加载重试监听器
class MerchantsEmptyRetryListener implements View.OnClickListener {
	final MerchantsHandler handler;

	MerchantsEmptyRetryListener(MerchantsHandler merchantshandler) {
		handler = merchantshandler;
	}

	@Override
	public void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);
		handler.fragment.loadShops();
	}

}
