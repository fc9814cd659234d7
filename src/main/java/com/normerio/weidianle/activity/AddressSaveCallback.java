/*
 * Turns the raw server reply to an address save into a message code for the add-address screen's
 * handler. The loading dialog is dismissed first whatever the outcome. Null and the network marker
 * strings map to 504, 505 or 506. A JSON reply maps to 1008 when its flag is "1" and to 1009
 * otherwise.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 *  地址保存回调.
 */
class AddressSaveCallback implements ResponseCallback {

    final OrderAddressAddActivity activity;

    AddressSaveCallback(OrderAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialog.dismissLoading();
        // A null reply is treated the same as networkError, both posting 505.
        if (null == response) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {
            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {
            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject json = new JSONObject(response);
                String result = json.optString("flag");
                if ("1".equals(result)) {
                    activity.handler.sendEmptyMessage(1008);
                } else {
                    activity.handler.sendEmptyMessage(1009);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
