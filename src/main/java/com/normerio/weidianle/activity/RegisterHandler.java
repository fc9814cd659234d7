/*
 * Turns codes posted by RegisterResultCallback and RegisterCodeCallback into updates on the
 * register screen. It covers registration outcomes (1, 0, 2, -1), SMS send outcomes (1001, 1002)
 * and network failures (504 to 506). Registration and network codes dismiss the loading indicator;
 * SMS codes do not.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ConfirmDialog;
import com.normerio.weidianle.view.LoadingDialog;

class RegisterHandler extends Handler {

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LoadingDialog.dismissLoading();
                Toast.makeText(activity, "注册成功",
                        Toast.LENGTH_SHORT).show();
                // Success finishes the register screen; RegisterResultCallback saved the member
                // before it posted this code.
                activity.finish();
                activity.overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
                break;
            case 0:
                LoadingDialog.dismissLoading();
                Toast.makeText(activity.getApplication(), "会员注册失败，请重新注册",
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                LoadingDialog.dismissLoading();
                // Code 2 means the number is already registered: a dialog offers login or cancel,
                // and both listeners get this handler and the dialog so they can close it.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "该账号已注册",
                        "去登陆", "取消");
                confirmDialog.setPositiveListener(new RegisterLoginDialogClickListener(this,confirmDialog));
                confirmDialog.setNegativeListener(new RegisterCancelDialogClickListener(this,confirmDialog));
                break;
            case -1:
                LoadingDialog.dismissLoading();
                Toast.makeText(activity.getApplication(), "您输入的邀请码不存在，请重新输入",
                        Toast.LENGTH_SHORT).show();
                // Focus goes to the invite code field so the user can correct it.
                activity.inviteCodeEdit.requestFocus();
                break;
            case 1001:
                // SMS results only toast and leave the loading indicator alone.
                Toast.makeText(activity, "短信已成功发送，请注意查收",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1002:
                Toast.makeText(activity, "发送失败，请重新发送！",
                        Toast.LENGTH_SHORT).show();
                break;
            case 504:
                LoadingDialog.dismissLoading();
                // canSend lets only the first network toast through; once it is false, later 504
                // to 506 codes only dismiss the loading indicator.
                if (activity.canSend) {
                    Toast.makeText(activity, "您没有打开网络哦",
                            Toast.LENGTH_LONG).show();
                    // 防止多次提示
                    activity.canSend = false;
                }
                break;
            case 505:
                LoadingDialog.dismissLoading();
                if (activity.canSend) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG)
                            .show();
                    activity.canSend = false;
                }
                break;
            case 506:
                LoadingDialog.dismissLoading();
                if (activity.canSend) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    activity.canSend = false;
                }
                break;
        }
    }
}
