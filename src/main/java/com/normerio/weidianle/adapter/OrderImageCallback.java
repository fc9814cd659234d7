package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * 订单对应的产品图片的回调方法
 */
class OrderImageCallback implements ImageLoadCallback {

	final OrderListAdapter adapter;
	private final OrderViewHolder viewHolder;

	OrderImageCallback(OrderListAdapter adapter, OrderViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// Sets the drawable on the holder captured at bind time while it still shows imageUrl's order.
		if (imageUrl.equals(viewHolder.imageView.getTag())) {
			viewHolder.imageView.setImageDrawable(imageDrawable);
		}
	}
}
