/*
 * Confirm button of the exchange dialog: it reaches the activity through the exchange listener
 * that built the dialog and calls exchangeShareEquipment.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class BuyEquipmentConfirmClickListener implements View.OnClickListener {
    final BuyEquipmentExchangeClickListener exchange;

    BuyEquipmentConfirmClickListener(BuyEquipmentExchangeClickListener exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {
        exchange.activity.exchangeShareEquipment();
    }
}
