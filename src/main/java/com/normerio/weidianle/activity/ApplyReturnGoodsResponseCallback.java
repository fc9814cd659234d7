/*
 * Turns the server's answer to a return-goods request into a message code for the activity's
 * handler. A null response or networkError gives 505, networkNone gives 504 and networkTimeout
 * gives 506. Otherwise the JSON field result decides: "1" sends 1 and any other value sends 0. The
 * loading dialog is closed first on every path.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ApplyReturnGoodsResponseCallback implements ResponseCallback {
    final ApplyReturnGoodsActivity activity;

    ApplyReturnGoodsResponseCallback(ApplyReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        if (response == null) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.optString("result");
                // A missing result field reads as an empty string through optString, so it is
                // reported as 0, not 1.
                if ("1".equals(result)) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.sendEmptyMessage(0);
                }
            } catch (JSONException e) {
                // A body that is not JSON sends no message to the handler.
                e.printStackTrace();
            }
        }
    }
}
