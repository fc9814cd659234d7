/*
 * Turns the reply to a verification SMS request into a code for RegisterHandler. A CODE field of
 * "0" gives 1001, the network sentinel strings give 504 to 506, and anything else, null included,
 * gives 1002.
 */
package com.normerio.weidianle.activity;

import android.util.Log;

import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 返回验证码结果回调函数
 *
 */
class RegisterCodeCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message) {
        // Only the CODE field is examined; when extractField returns null, the log shows the text
        // null and the handler gets 1002.
        String result = InputValidator.extractField(message, "CODE");
        Log.e("Message result", String.valueOf(result));
        if (result == null) {
            activity.handler.sendEmptyMessage(1002);
        } else if (result.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            // 成功发送短信
            if ("0".equals(result)) {
                activity.handler.sendEmptyMessage(1001);
            } else {
                // Any non-zero CODE, for example "1", is treated as a failed send.
                activity.handler.sendEmptyMessage(1002);
            }
        }
    }

}
