/*
 * Caches the views of one promotion row, including the rounded picture and the mark overlay shown
 * when remainScore is below shareScoreOnce.
 */
package com.normerio.weidianle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

class SpreadViewHolder {
	public LinearLayout layout;
	public RoundedImageView image;
	public TextView title;
	public TextView shopName;
	public TextView score;
	public TextView number;
	public LinearLayout mark;
}
