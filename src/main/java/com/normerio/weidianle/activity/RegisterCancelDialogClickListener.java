/*
 * Handles the cancel button of the "already registered" dialog built by RegisterHandler: it closes
 * the dialog and the loading indicator and leaves the user on the register form.
 */
package com.normerio.weidianle.activity;

import android.view.View;

import com.normerio.weidianle.tool.ConfirmDialog;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 取消按钮点击监听器
 *
 */
class RegisterCancelDialogClickListener implements View.OnClickListener {

    final RegisterHandler handler;

    private final ConfirmDialog confirmDialog;

    RegisterCancelDialogClickListener(RegisterHandler handler, ConfirmDialog confirmDialog) {
        this.handler = handler;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
        LoadingDialog.dismissLoading();
    }

}
