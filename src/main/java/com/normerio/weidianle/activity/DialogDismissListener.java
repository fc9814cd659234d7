/*
 * Dismisses MainActivity's tipDialog on click. The field is read at click time, so whichever
 * dialog it then holds is closed.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 系统提示对话框 - 关闭对话框的事件
 */
class DialogDismissListener implements View.OnClickListener{

    final MainActivity activity;
    DialogDismissListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.tipDialog.dismiss();
    }
}
