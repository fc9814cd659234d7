/*
 * Starts the app-package download from the settings update dialog. The dialog is cancelled,
 * DownAPKService is started with the download address in its "apk_url" extra, and a toast says the
 * download runs in the background and installs afterwards.
 */
package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.tool.DownAPKService;
import com.normerio.weidianle.tool.ToastUtil;

class SettingDownloadClickListener implements View.OnClickListener {
	final SettingActivity activity;
	private final AlertDialog dialog;
	
	SettingDownloadClickListener(SettingActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		Intent intent = new Intent(this.activity, DownAPKService.class);
		intent.putExtra("apk_url", "https://shop.example/store/index_downloadAPK.do");
		this.activity.startService(intent);
		ToastUtil.showToast(this.activity, "正在后台运行下载，稍后会自动安装");
	}
}
