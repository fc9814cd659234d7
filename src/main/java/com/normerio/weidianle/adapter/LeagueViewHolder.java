/*
 * Caches the layout, phone and score views of one league row.
 */
package com.normerio.weidianle.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LeagueViewHolder {
	public RelativeLayout layout;
	public TextView phone;
	public TextView score;
}
