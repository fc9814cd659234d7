package com.normerio.weidianle.activity;

import android.view.View;

/**
 * Dismisses exchangeDialog on click, reaching the activity through the activity field of the
 * BuyEquipmentExchangeClickListener it is built with.
 */
class DialogDismissHolderListener implements View.OnClickListener {
	
	final BuyEquipmentExchangeClickListener owner;
	
	DialogDismissHolderListener(BuyEquipmentExchangeClickListener exchangeClickListener) {
		owner = exchangeClickListener;
	}

	@Override
	public void onClick(View v) {
		owner.activity.exchangeDialog.dismiss();
	}

}
