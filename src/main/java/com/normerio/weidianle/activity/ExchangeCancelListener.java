/*
 * Cancel button handler for the exchange dialog. It reaches BuyEquipmentActivity through the
 * owning ExchangeClickListener and dismisses exchangeDialog without exchanging anything.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class ExchangeCancelListener implements View.OnClickListener {
	
	final ExchangeClickListener owner;
	
	ExchangeCancelListener(ExchangeClickListener exchangeClickListener) {
		owner = exchangeClickListener;
	}

	@Override
	public void onClick(View v) {
		owner.owner.exchangeDialog.dismiss();
	}

}
