/*
 * Caches a row's section header text and title for SortCountryAdapter.
 */
package com.normerio.weidianle.adapter;

import android.widget.TextView;

final class SectionViewHolder {
		TextView catalogView;
		TextView titleView;
	}
