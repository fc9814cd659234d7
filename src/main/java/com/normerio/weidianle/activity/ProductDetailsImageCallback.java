/*
 * Image-load callback for ProductDetails: every drawable it receives is set on productPicture, so
 * each load routed here replaces that view's image.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

class ProductDetailsImageCallback implements ImageLoadCallback{
	final ProductDetails activity;
	ProductDetailsImageCallback(ProductDetails activity){
		this.activity=activity;
	}
	@Override
	public void onImageLoaded(Drawable image, String url) {
		activity.productPicture.setImageDrawable(image);
	}
}
