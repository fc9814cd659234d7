/*
 * Handles the change-password reply for UpdatePasswordClickListener and reaches the handler
 * through owner.activity. The loading dialog is dismissed first on every path. The network strings
 * map to 504, 505 and 506, and JSON result codes 1, 0 and 2 map to messages with the same numbers.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class UpdatePasswordCallback implements ResponseCallback {
    private final UpdatePasswordClickListener owner;

    UpdatePasswordCallback(UpdatePasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result) {
        LoadingDialog.dismissLoading();
        if(result.equals("networkNone")){
            owner.activity.handler.sendEmptyMessage(504);
        }
        else if(result.equals("networkError")){
            owner.activity.handler.sendEmptyMessage(505);
        }
        else if(result.equals("networkTimeout")){
            owner.activity.handler.sendEmptyMessage(506);
        }
        else{
            try {
                JSONObject obj = new JSONObject(result);
                // optString gives an empty string for a missing key, so a reply without a known
                // code sends nothing.
                String results = obj.optString("result");
                if ("1".equals(results)) {// 修改成功
                    owner.activity.handler.sendEmptyMessage(1);
                } else if ("0".equals(results)) {// 修改失败
                    owner.activity.handler.sendEmptyMessage(0);
                } else if ("2".equals(results)) {// 原密码不正确
                    owner.activity.handler.sendEmptyMessage(2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
