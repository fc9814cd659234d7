package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * 处理商品头图的回调方法
 */
class MallImageCallback implements ImageLoadCallback {

	/**
	 * Sets the drawable on the holder it was built with, while its image view is still tagged
	 * with imageUrl.
	 */
	final MallAdapter adapter;
	private final MallViewHolder holder;

	MallImageCallback(MallAdapter adapter, MallViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		if (TextUtils.equals(imageUrl, (String) holder.productImage.getTag())) {
			holder.productImage.setImageDrawable(imageDrawable);
		}
	}
}
