/*
 * Tap handler for the product list's empty view. It hides the view and reloads the addresses
 * through the screen reached via the handler.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class ProductAddressListRetryListener implements View.OnClickListener {
	final ProductAddressListHandler listHandler;

	ProductAddressListRetryListener(ProductAddressListHandler listHandler) {
		super();
		this.listHandler = listHandler;
	}

	@Override
	public void onClick(View view) {
		listHandler.activity.emptyView.setVisibility(View.GONE);
		listHandler.activity.loadAddresses();
	}
}
