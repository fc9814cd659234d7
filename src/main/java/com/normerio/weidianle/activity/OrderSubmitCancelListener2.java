package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderSubmitCancelListener2 implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	OrderSubmitCancelListener2(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
