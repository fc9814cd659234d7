/*
 * Holds one merchant row's layout, picture and four text views; MerchantsAdapter fills them on
 * inflate and uses the picture view's tag to skip reloading the same URL.
 */
package com.normerio.weidianle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

/**
 * 商铺条目被重复利用的内存控制器类
 */
class MerchantsViewHolder {
		public LinearLayout itemLayout;
		public RoundedImageView shopImage;
		public TextView shopName, shopType, shopPhone, shopDistance;
		final MerchantsAdapter adapter;

		MerchantsViewHolder(MerchantsAdapter adapter) {
			this.adapter = adapter;
		}
}
