/*
 * Closes a settings dialog when its button is tapped: it first cancels the dialog, which runs any
 * cancel listener, and then dismisses it.
 */
package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.view.View;

class SettingDialogCancelListener implements View.OnClickListener {
	final SettingActivity activity;
	private final AlertDialog dialog;
	
	SettingDialogCancelListener(SettingActivity activity,AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		this.dialog.dismiss();
	}
}
