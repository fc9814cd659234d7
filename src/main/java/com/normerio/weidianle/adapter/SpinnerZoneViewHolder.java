/*
 * Caches the id and name text views of one spinner row for SpinnerZoneAdapter.
 */
package com.normerio.weidianle.adapter;

import android.widget.TextView;

public final class SpinnerZoneViewHolder {
	public TextView zoneIdView;
    public TextView zoneNameView;
    final SpinnerZoneAdapter owner;
	
	public SpinnerZoneViewHolder(SpinnerZoneAdapter owner){
		this.owner = owner;
	}
}
