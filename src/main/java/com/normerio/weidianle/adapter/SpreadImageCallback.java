package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * 图片加载回调
 */
class SpreadImageCallback implements ImageLoadCallback {
	/**
	 * Holder of the row that started the load.
	 */
	private final SpreadViewHolder holder;

	SpreadImageCallback(SpreadViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// Sets the loaded picture and tags the image view with its URL.
		holder.image.setImageDrawable(drawable);
		holder.image.setTag(imageUrl);
	}
}
