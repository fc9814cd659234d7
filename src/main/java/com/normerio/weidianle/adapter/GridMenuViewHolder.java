/*
 * Holds the icon and label views of one GridMenuAdapter cell.
 */
package com.normerio.weidianle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridMenuViewHolder {
	ImageView icon;
	TextView label;
}
