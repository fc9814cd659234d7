/*
 * Handles the confirm button of the upgrade prompt. It closes the dialog, starts DownAPKService
 * with the download address in the apk_url extra, and toasts that the download runs in the
 * background.
 */
package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.tool.DownAPKService;
import com.normerio.weidianle.tool.ToastUtil;

/**
 * APK升级 - 确认更新按钮的监听器
 */
class DownloadConfirmListener implements View.OnClickListener{

    final MainActivity activity;
    private final AlertDialog dialog;

    DownloadConfirmListener(MainActivity activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first so it is already closed when the service starts and the
        // toast appears.
        dialog.cancel();
        Intent intent = new Intent(activity, DownAPKService.class);
        intent.putExtra("apk_url", "https://w.example/shop/index_downloadAPK.do");
        activity.startService(intent);
        ToastUtil.showToast(activity, "正在后台运行下载，稍后会自动安装");
    }

}
