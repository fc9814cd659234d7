/*
 * Mutable holder for one filter option; the public fields let callers change checked in place.
 */
package com.normerio.weidianle.adapter;

/**
 * 订单状态筛选项: 图标、文字、是否选中
 */
public class OrderStatus {
	public int imageResId;
	public CharSequence text;
	public boolean checked;

	public OrderStatus(int imageResId, CharSequence text, boolean checked) {
		this.imageResId = imageResId;
		this.text = text;
		this.checked = checked;
	}
}
