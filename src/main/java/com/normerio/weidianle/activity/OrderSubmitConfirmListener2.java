package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderSubmitConfirmListener2 implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitConfirmListener2(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitOrder();
		activity.dialog.dismiss();
	}
}
