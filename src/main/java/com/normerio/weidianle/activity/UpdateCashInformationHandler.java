/*
 * Turns the codes from the cash-information submit into changes on the screen. Codes 504 to 506
 * give a network toast and 1002 gives a failure toast. Code 1001 hands the saved values back to
 * the calling activity and closes this screen.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

class UpdateCashInformationHandler extends Handler {
    final UpdateCashInformationActivity activity;

    UpdateCashInformationHandler(UpdateCashInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 504:// 网络关闭
                // showNetworkToast lets only the first network failure show a toast. Any of 504, 505 or
                // 506 clears it, so later failures stay silent.
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "您没有打开网络哦",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 505: // 网络错误
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "连接出错啦",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 506: // 网络超时
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 1001: // 保存成功
                Toast.makeText(activity, "信息成功提交!",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // sellWay is read from the spinner's current selection at this moment, while
                // account and accountName come from the activity's fields.
                bundle.putString("sellWay", activity.sellWaySpinner.getSelectedItem().toString());
                bundle.putString("account", activity.account);
                bundle.putString("accountName", activity.accountName);
                intent.putExtras(bundle);
                // setResult must come before finish, or the caller does not receive the bundle
                // with RESULT_OK.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // The shrink-fade pair follows finish so that it replaces the default close
                // animation.
                activity.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
                break;
            case 1002: // 保存失败
                Toast.makeText(activity, "信息提交失败",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
