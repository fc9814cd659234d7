package com.normerio.weidianle.fragment;

import android.view.View;

class ConsumptionMoneyTabClickListener implements View.OnClickListener {
	final ConsumptionFragment fragment;

	ConsumptionMoneyTabClickListener(ConsumptionFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * When withdrawalsList is empty, this loads category "001003" instead of switching tabs. Otherwise it
	 * asks the handler to show tab 2.
	 */
	public void onClick(View v) {
		if(fragment.withdrawalsList.size()<=0){
			fragment.showLoading();
			fragment.loadData("001003");
			fragment.hideLoading();
		}else{
			fragment.handler.sendEmptyMessage(2);
		}
	}

}
