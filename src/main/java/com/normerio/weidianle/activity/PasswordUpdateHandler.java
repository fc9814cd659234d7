/*
 * Shows the result of a login password change. Codes 0 and 2 report a failed change or a wrong old
 * password. Code 1 reports success, removes the stored member and returns to MainActivity. Codes
 * 504 to 506 report network problems, and they share the submitEnabled flag, so only the first
 * network error is toasted until that flag is set again.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;

/**
 * 登录密码更改 - 界面处理类
 */
class PasswordUpdateHandler extends Handler {
    final ActivityUpdatePassword activity;

    PasswordUpdateHandler(ActivityUpdatePassword activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //密码修改失败
            case 0:
                Toast.makeText(activity, "修改登录密码失败！", Toast.LENGTH_SHORT).show();
                break;
            //密码修改成功
            case 1:
                Toast.makeText(activity, "修改登录密码成功！", Toast.LENGTH_SHORT).show();
                // A new MemberDao is kept in userSessionManager and deletes the entry for
                // memberId. Only then is MainActivity started, with the CLEAR_TOP and CLEAR_TASK
                // flags combined.
                activity.userSessionManager = new MemberDao(activity);
                activity.userSessionManager.deleteMember(activity.memberId);
                Intent mainIntent = new Intent(activity, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(mainIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            //原密码不正确
            case 2:
                Toast.makeText(activity, "原密码不正确！", Toast.LENGTH_SHORT).show();
                break;
            //网络未开启
            case 504:
                // The first network error clears submitEnabled, so repeated failures after it show
                // no further toast.
                if (activity.submitEnabled) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_SHORT).show();
                    activity.submitEnabled = false;
                }
                break;
            //网络无法连接
            case 505:
                if (activity.submitEnabled) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_SHORT).show();
                    activity.submitEnabled = false;
                }
                break;
            //网络请求超时
            case 506:
                if (activity.submitEnabled) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                    activity.submitEnabled = false;
                }
                break;
        }
    }
}
