/*
 * Confirm button handler for the exchange dialog. It reaches BuyEquipmentActivity through the
 * owning ExchangeClickListener and starts the exchange with exchangeScoreEquipment.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class ExchangeConfirmListener implements View.OnClickListener {
	
	final ExchangeClickListener owner;
	
	ExchangeConfirmListener(ExchangeClickListener exchangeClickListener) {
		owner = exchangeClickListener;
	}

	@Override
	public void onClick(View v) {
		owner.owner.exchangeScoreEquipment();
	}

}
