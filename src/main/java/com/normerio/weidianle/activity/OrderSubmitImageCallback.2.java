package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

class OrderSubmitImageCallback implements com.normerio.weidianle.tool.ImageLoadCallback{
	final OrderSubmitForProductActivity activity;
	OrderSubmitImageCallback(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onImageLoaded(Drawable image, String url) {
		activity.productImage.setImageDrawable(image);
	}
}
