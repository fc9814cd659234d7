/*
 * Exit button of the no-network dialog: finishes the page and ends the process with
 * System.exit(0).
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PageExitClickListener implements OnClickListener{
	final PageActivity activity;
	PageExitClickListener(PageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		System.exit(0);
		activity.dialog.dismiss();
	}
}
