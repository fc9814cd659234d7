package com.normerio.weidianle.fragment;

import android.view.View;

class ConsumptionCashTabClickListener implements View.OnClickListener {
	final ConsumptionFragment fragment;

	ConsumptionCashTabClickListener(ConsumptionFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * When dixianList is empty, this loads category "001002" instead of switching tabs. Otherwise it
	 * asks the handler to show tab 1.
	 */
	public void onClick(View v) {
		if(fragment.dixianList.size()<=0){
			fragment.showLoading();
			fragment.loadData("001002");
			fragment.hideLoading();
		}else{
			fragment.handler.sendEmptyMessage(1);
		}
	}

}
