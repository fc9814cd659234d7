/*
 * Holds the zone-name text view of one ZoneAdapter row.
 */
package com.normerio.weidianle.adapter;

import android.widget.TextView;

class ZoneViewHolder {
	public TextView zoneName;
}
