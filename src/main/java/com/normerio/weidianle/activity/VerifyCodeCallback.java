/*
 * Reads the CODE field from the SMS send response and maps it to ForgetPasswordHandler codes. "0"
 * sends 1001, a missing field or any other value sends 1002, and the network failure strings send
 * 504, 505 or 506.
 */
package com.normerio.weidianle.activity;

import android.util.Log;

import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Handles the response after sending the verify code SMS,
 * reads its "CODE" value and notifies the handler accordingly.
 *
 */
class VerifyCodeCallback implements ResponseCallback {

    final ForgetPasswordActivity   activity;

    VerifyCodeCallback (ForgetPasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onResponse (String response) {

        String flag   = InputValidator.extractField(response, "CODE");

        // Logged at error level whatever the outcome, with null printed through String.valueOf.
        Log.e("Message result", String.valueOf(flag));

        if (flag == null) {

            activity.handler.sendEmptyMessage(1002);
        } else if (flag.equals("networkNone")) {

            activity.handler.sendEmptyMessage(504);
        } else if (flag.equals("networkError")) {

            activity.handler.sendEmptyMessage(505);
        } else if (flag.equals("networkTimeout")) {

            activity.handler.sendEmptyMessage(506);
        } else {

            // "0" is the success value here, unlike the "1" flags the other callbacks check.
            if ("0".equals(flag)) {

                activity.handler.sendEmptyMessage(1001);
            } else {

                activity.handler.sendEmptyMessage(1002);
            }

        }

    }
}
