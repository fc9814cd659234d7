/*
 * Caches one address row's four text views so AddressAdapter looks them up only when the row is
 * inflated.
 */
package com.normerio.weidianle.adapter;

import android.widget.TextView;

public final class AddressViewHolder {
	public TextView receiverName, receiverAddress, receiverMobile, defaultTag;
	final AddressAdapter adapter;

	public AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
