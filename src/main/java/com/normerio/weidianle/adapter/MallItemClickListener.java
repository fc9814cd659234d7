/*
 * Click listener that MallAdapter sets on each mall row's layout; its onClick body is empty, so a
 * tap does nothing here.
 */
package com.normerio.weidianle.adapter;

import android.view.View;

/**
 * 每个商品条目的点击监听类
 */
class MallItemClickListener implements View.OnClickListener {

	final MallAdapter adapter;

	MallItemClickListener(MallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
