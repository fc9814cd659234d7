package com.normerio.weidianle.fragment;

import android.view.View;

class ConsumptionCallTabClickListener implements View.OnClickListener {
	final ConsumptionFragment fragment;

	ConsumptionCallTabClickListener(ConsumptionFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * When billList is empty, this loads category "001001" instead of switching tabs. Otherwise it
	 * asks the handler to show tab 0.
	 */
	public void onClick(View v) {
		if(fragment.billList.size()<=0){
			fragment.showLoading();
			fragment.loadData("001001");
			fragment.hideLoading();
		}else{
			fragment.handler.sendEmptyMessage(0);
		}
	}

}
