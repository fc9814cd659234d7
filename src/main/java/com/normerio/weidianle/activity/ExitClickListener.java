/*
 * Handles the exit button of the tip dialog: it finishes MainActivity and then ends the process
 * with System.exit(0).
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 系统提示对话框 - 退出按钮的事件
 */
class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    ExitClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //退出
        activity.finish();
        System.exit(0);
        activity.tipDialog.dismiss();
    }
}
