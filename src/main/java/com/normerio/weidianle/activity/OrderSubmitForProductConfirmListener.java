/*
 * Confirm button of the order dialog: submits the order, then closes the dialog.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderSubmitForProductConfirmListener implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductConfirmListener(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// submitOrder shows its loading dialog before the confirm dialog is dismissed.
		activity.submitOrder();
		activity.dialog.dismiss();
	}
}
