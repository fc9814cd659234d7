/*
 * Caches the row layout, rank, name, score and first-row image views of one ranking row.
 */
package com.normerio.weidianle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankingViewHolder {
	public RelativeLayout layout;
	public TextView rankingNumber;
	public TextView memberName;
	public TextView memberScore;
	public ImageView noneImage;
}
