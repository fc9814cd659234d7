/*
 * Close click for ProductDetails that only finishes the activity, with the default exit
 * transition.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ProductDetailsFinishListener implements OnClickListener{
	final ProductDetails activity;
	ProductDetailsFinishListener(ProductDetails activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
