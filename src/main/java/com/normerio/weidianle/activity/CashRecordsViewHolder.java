/*
 * Caches the row layout and four text views of one cash record row, so CashRecordsAdapter can
 * rebind recycled rows without looking them up again.
 */
package com.normerio.weidianle.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CashRecordsViewHolder {
	final CashRecordsAdapter owner;
	
	public RelativeLayout rowLayout;
	public TextView accountView, accountNameView, scoreView, sellWayView;
	
	CashRecordsViewHolder(CashRecordsAdapter adapter) {
		owner = adapter;
	}
	
}
