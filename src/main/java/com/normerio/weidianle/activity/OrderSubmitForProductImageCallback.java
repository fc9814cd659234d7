/*
 * Puts the product picture on the checkout screen once the image loader finishes; the url argument
 * is not used.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

class OrderSubmitForProductImageCallback implements com.normerio.weidianle.tool.ImageLoadCallback{
	final OrderSubmitForProductActivity activity;
	OrderSubmitForProductImageCallback(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onImageLoaded(Drawable image, String url) {
		activity.productImage.setImageDrawable(image);
	}
}
