/*
 * Holds the title, subtitle and detail text views of a three-line row.
 */
package com.normerio.weidianle.adapter;

import android.widget.TextView;

class TextViewHolder {
	public TextView title;
	public TextView subtitle;
	public TextView detail;
}
