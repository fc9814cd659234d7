/*
 * Maps the password reset response to codes on ForgetPasswordHandler. A null response sends 1002,
 * and network failure strings send 504, 505 or 506. A JSON flag of "1" sends 1003, while any other
 * non-empty flag sends 1004.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Handle the success or failed when user reset password,
 * response from server describes these types of result.
 *
 */
class ResetPasswordCallback implements ResponseCallback {

    final ForgetPasswordActivity   activity;

    ResetPasswordCallback (ForgetPasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onResponse (String response) {

        LoadingDialog.dismissLoading();

        if (response == null) {

             activity.handler.sendEmptyMessage(1002);
        } else if (response.equals("networkNone")) {

             activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {

             activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {

             activity.handler.sendEmptyMessage(506);
        } else {

            JSONObject jsonObject   = null;

            try {

                jsonObject          = new JSONObject(response);
                String returnFlag   = jsonObject.optString("flag");

                // optString returns an empty string rather than null for a missing flag, so this
                // branch returns with no message and the user sees only the dialog close.
                if (returnFlag == null || "".equals(returnFlag)) {

                    return;
                }

                if ("1".equals(returnFlag)) {

                    activity.handler.sendEmptyMessage(1003);
                } else {

                    activity.handler.sendEmptyMessage(1004);
                }

            } catch (Exception e) {

                // A body that fails to parse also sends nothing.
                e.printStackTrace();
            }

        }

    }

}
