/*
 * Retry click handler for the empty view shown when the first page came back with no shops (code
 * 4): hides it and reloads.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

//重新加载监听器
class MerchantsReloadListener implements View.OnClickListener {
	final MerchantsHandler handler;

	MerchantsReloadListener(MerchantsHandler merchantshandler) {
		handler = merchantshandler;
	}

	@Override
	public void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);
		handler.fragment.loadShops();
	}

}
