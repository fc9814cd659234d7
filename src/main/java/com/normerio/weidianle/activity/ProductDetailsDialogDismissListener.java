/*
 * Click listener that closes the ConfirmDialog it was built with; the handler is only kept.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.tool.ConfirmDialog;

class ProductDetailsDialogDismissListener implements OnClickListener{
	final ProductDetailsHandler handler;
	private final ConfirmDialog dialog;
	ProductDetailsDialogDismissListener(ProductDetailsHandler handler,ConfirmDialog dialog){
		this.handler=handler;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		// The dialog given at construction is the one closed, whatever view was clicked.
		dialog.dismiss();
	}
}
