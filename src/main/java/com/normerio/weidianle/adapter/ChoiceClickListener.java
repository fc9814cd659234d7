/*
 * Handles a row click for SingleChoiceAdapter: it selects the row, then reports it to the
 * adapter's listener.
 */
package com.normerio.weidianle.adapter;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

	final SingleChoiceAdapter adapter;

	ChoiceClickListener(SingleChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer position that getView set on the row.
		adapter.selectedPosition = (Integer) v.getTag();
		adapter.select(adapter.selectedPosition);
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, adapter.selectedPosition);
		}
	}

}
