/*
 * Converts the shop registration reply into a handler message for ShopJoinFragment. The network
 * sentinels give 504, 505 or 506; otherwise result values 1, 0 and 2 give 1001, 1000 and 1002.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商企加盟回调
 * 
 */
class ShopRegisterCallback implements ResponseCallback {
    final ShopRegisterClickListener owner;

    ShopRegisterCallback(ShopRegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result_content) {
        if (result_content.equals("networkNone")) {
            owner.fragment.handler.sendEmptyMessage(504);
        } else if (result_content.equals("networkError")) {
            owner.fragment.handler.sendEmptyMessage(505);
        } else if (result_content.equals("networkTimeout")) {
            owner.fragment.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(result_content);

                // A missing result gives an empty string and no message.
                String state = obj.optString("result");
                // The loading dialog is dismissed only on this path, after the body parses. It is
                // closed before any result message is posted, including for unknown result values.
                LoadingDialog.dismissLoading();
                if ("1".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(1001);
                }
                else if ("0".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(1000);
                }
                else if ("2".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(1002);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
