/*
 * Retries the cash records request when the empty view is tapped, hiding that view first so it
 * does not stay on screen while the load runs.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final CashRecordsHandler owner;
	
	RetryClickListener(CashRecordsHandler cashRecordHandler) {
		owner = cashRecordHandler;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.emptyView.setVisibility(View.INVISIBLE);
		owner.owner.loadCashRecords();
	}

}
