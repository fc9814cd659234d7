/*
 * Maps the server's answer to the cash-information submit onto handler codes. The network
 * sentinels give 504, 505 and 506, result "1" gives 1001 and result "0" gives 1002. Any other
 * result value, or a body that is not JSON, sends no message, so nothing shows after the loading
 * dialog closes.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class UpdateCashInformationResponseCallback implements ResponseCallback {
    final UpdateCashInformationActivity activity;

    UpdateCashInformationResponseCallback(UpdateCashInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        String result = "";
        if (response.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(response);
                result = obj.optString("result");
                // The comparison is on text: a numeric 1 in the JSON also reads as "1" through
                // optString.
                if ("1".equals(result)) { // 成功
                    activity.handler.sendEmptyMessage(1001);
                } else if ("0".equals(result)) { // 失败
                    activity.handler.sendEmptyMessage(1002);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
