/*
 * Closes the order confirmation dialog without submitting.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderSubmitForProductCancelListener implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductCancelListener(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
