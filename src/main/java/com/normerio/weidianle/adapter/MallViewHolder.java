/*
 * Holds one mall row's views so MallAdapter finds them once per inflated row, and
 * MallImageCallback sets the loaded picture on productImage.
 */
package com.normerio.weidianle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商城商品条目被重复利用的内存控制器类
 */
class MallViewHolder {
	public RelativeLayout itemLayout;
	public ImageView productImage;
	public TextView productName, productSales, unitPrice;
	final MallAdapter adapter;

	MallViewHolder(MallAdapter adapter) {
		this.adapter = adapter;
	}
}
