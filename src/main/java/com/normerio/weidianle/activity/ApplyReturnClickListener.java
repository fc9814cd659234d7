/*
 * Forwards a click to the return-goods activity and submits the return request only when
 * validateInput returns true; otherwise the click does nothing.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 申请售后
 */
class ApplyReturnClickListener implements View.OnClickListener {

	final ApplyReturnGoodsActivity activity;

	ApplyReturnClickListener(ApplyReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.submitReturnApply();
		}
	}
}
