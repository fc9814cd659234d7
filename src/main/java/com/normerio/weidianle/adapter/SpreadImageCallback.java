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
		// Sets the loaded picture only while the image view is still tagged with its URL; a row
		// rebound to another item meanwhile is left alone.
		if (imageUrl.equals(holder.image.getTag())) {
			holder.image.setImageDrawable(drawable);
		}
	}
}
