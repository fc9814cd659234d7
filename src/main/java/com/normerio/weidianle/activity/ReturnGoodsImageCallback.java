/*
 * Shows a loaded image in the return-goods screen's product image view once the loader calls back;
 * the image URL that is passed along is not used.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

class ReturnGoodsImageCallback implements ImageLoadCallback{
	final ApplyReturnGoodsActivity activity;
	
	ReturnGoodsImageCallback(ApplyReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		this.activity.productImageView.setImageDrawable(drawable);
	}
}
