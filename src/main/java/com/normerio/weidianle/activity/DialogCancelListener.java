/*
 * Closes the upgrade prompt when its cancel button is clicked, by cancelling and then dismissing
 * the AlertDialog supplied at construction.
 */
package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * APK升级 - 取消按钮的监听器
 */
class DialogCancelListener implements View.OnClickListener{

    final MainActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener(MainActivity activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        dialog.dismiss();
    }

}
