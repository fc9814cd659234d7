/*
 * Handles the login button of the "already registered" dialog: it closes the dialog, opens
 * LoginActivity with the entered phone number and closes the register screen.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ConfirmDialog;

/**
 * 弹出提示框确定按钮点击事件处理监听器
 *
 */
class RegisterLoginDialogClickListener implements View.OnClickListener {
    final RegisterHandler handler;
    private final ConfirmDialog confirmDialog;

    RegisterLoginDialogClickListener(RegisterHandler handler, ConfirmDialog confirmDialog) {
        this.handler = handler;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
        Intent intent = new Intent(handler.activity, LoginActivity.class);
        // The number goes in the phoneNumber extra; finish comes after startActivity, so going
        // back from login does not return to registration.
        intent.putExtra("phoneNumber", handler.activity.phone);
        handler.activity.startActivity(intent);
        handler.activity.finish();
        handler.activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }
}
