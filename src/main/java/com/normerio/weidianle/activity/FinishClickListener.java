/*
 * Back click for OrderSubmitForProductActivity: it finishes the activity and then sets the
 * right-slide animations. The transition is set straight after finish() so that it applies to this
 * exit.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.normerio.weidianle.R;

class FinishClickListener implements OnClickListener{
	final OrderSubmitForProductActivity activity;
	FinishClickListener(OrderSubmitForProductActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
