package com.normerio.weidianle.adapter;

import android.view.View;

/**
 * 选项单击事件接口
 *
 */
public interface ChoiceItemClickListener {

	/**
	 * 单击时
	 * @param v
	 * @param position
	 */
	public void onItemClick(View v, int position);
}
