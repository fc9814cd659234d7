/*
 * Handles MainActivity's messages. Code 1 compares the version string fetched from the server with
 * the installed version and shows the update dialog when the server's is newer. Codes 504 to 506
 * show one network error toast, gated by firstRun.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.tool.VersionChecker;

/**
 * 首页 - 界面处理类
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //正常联网请求更新
            case 1:
                // The pattern admits only one to four digits, so Integer.valueOf cannot throw. For
                // example, "12" is checked as 12, while "12345" or "1.2" skip the check and no
                // dialog appears.
                if(activity.serverVersionCode.matches("\\d{1,4}")) {
                    VersionChecker checker = new VersionChecker(activity);
                    boolean newer = checker.isNewer(Integer.valueOf(activity.serverVersionCode));
                    if(newer) {
                        activity.showUpdateDialog();
                    }
                }
                break;
            //网络未开启
            case 504:
                // Clearing firstRun in any of the three error cases keeps later failures silent.
                if (activity.firstRun) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.firstRun = false;
                }
                break;
            //网络无法连接
            case 505:
                if (activity.firstRun) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.firstRun = false;
                }
                break;
            //网络请求超时
            case 506:
                if (activity.firstRun) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.firstRun = false;
                }
                break;
        }
    }
}
