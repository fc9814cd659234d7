package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.view.View;

class SettingDialogCancelListener implements View.OnClickListener {
	final SettingActivity activity;
	private final AlertDialog dialog;
	
	SettingDialogCancelListener(SettingActivity paramSettingActivity,AlertDialog paramAlertDialog) {
		this.activity = paramSettingActivity;
		this.dialog = paramAlertDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.dialog.cancel();
		this.dialog.dismiss();
	}
}
