/*
 * Handles messages for ProductDetails. Message 1, which BuyClickListener sends when the balance is
 * below the price, builds a low-balance ConfirmDialog. Its positive button is wired to a
 * ProductDetailsDialogDismissListener given this handler and the dialog.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;

import com.normerio.weidianle.tool.ConfirmDialog;

class ProductDetailsHandler extends Handler{
	final ProductDetails activity;
	ProductDetailsHandler(ProductDetails activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			final ConfirmDialog dialog=new ConfirmDialog(activity,"余额不足，无法购买该商品","知道了","en");
			dialog.setPositiveListener(new ProductDetailsDialogDismissListener(this,dialog));
			break;
		}
	}
}
