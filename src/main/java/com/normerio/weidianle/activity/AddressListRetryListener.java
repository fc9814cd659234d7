/*
 * Tap handler for the empty view. It hides the view and asks the list screen to load its addresses
 * again, reaching the screen through the handler.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class AddressListRetryListener implements android.view.View.OnClickListener {
	final AddressListHandler listHandler;

	AddressListRetryListener(AddressListHandler listHandler) {
		super();
		this.listHandler = listHandler;
	}

	@Override
	public void onClick(View view) {
		listHandler.activity.emptyView.setVisibility(View.GONE);
		listHandler.activity.loadAddresses();
	}
}
