/*
 * Interprets the server reply to an address delete request and reports the outcome through the
 * activity's handler. Network markers become 504, 505 or 506, and a parsed reply becomes 1002 or
 * 1003 depending on its result field.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class OrderAddressUpdateDeleteCallback implements ResponseCallback {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateDeleteCallback(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        if(result == null)
            activity.handler.sendEmptyMessage(505);
        else if(result.equals("networkNone")){
            activity.handler.sendEmptyMessage(504);
        }
        else if(result.equals("networkError")){
            activity.handler.sendEmptyMessage(505);
        }
        else if(result.equals("networkTimeout")){
            activity.handler.sendEmptyMessage(506);
        }
        else {
            try {
                JSONObject obj = new JSONObject(result);
                // A missing "result" key gives an empty string and falls into the failure branch,
                // since only the exact string "1" counts as success. A parse error is caught and
                // logged, and then no message is sent at all.
                String flag = obj.optString("result");
                if ("1".equals(flag)) {// 删除成功
                    activity.handler.sendEmptyMessage(1002);
                } else {// 删除失败
                    activity.handler.sendEmptyMessage(1003);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
