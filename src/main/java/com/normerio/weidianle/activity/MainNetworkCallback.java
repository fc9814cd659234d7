/*
 * Turns the raw reply of MainActivity's request into a handler message. The failure strings map to
 * 504, 505 or 506. Any other non-null text is stored as serverVersionCode, and code 1 is sent.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 首页 - 联网请求结果处理类
 */
class MainNetworkCallback implements ResponseCallback {
    final MainActivity activity;

    MainNetworkCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        if (result == null) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkNone")) {
            //无网络连接
            activity.handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {
            //网络请求超时
            activity.handler.sendEmptyMessage(506);
        } else {
            //正常联网请求
            activity.serverVersionCode = result;
            // The field is set before the message is sent because MainHandler reads the field, not
            // the message.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
