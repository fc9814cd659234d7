/*
 * Handles the server reply to saving an edited address. It first dismisses the loading dialog,
 * then maps network markers to codes 504 to 506, and maps a parsed reply's flag field to 1004 when
 * it is "1" and to 1005 otherwise.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class OrderAddressUpdateSaveCallback implements ResponseCallback {
    private final OrderAddressUpdateActivity activity;

    OrderAddressUpdateSaveCallback(OrderAddressUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        // Dismissing before any branch means the dialog closes even when the reply is null, a
        // network marker or unparseable.
        LoadingDialog.dismissLoading();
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
        else{
            try{
                JSONObject obj = new JSONObject(result);
                // This reply is checked under "flag", whereas the delete reply uses "result". A
                // missing key gives an empty string and therefore the failure code.
                String flag = obj.optString("flag");
                if ("1".equals(flag)) {// 修改成功
                    activity.handler.sendEmptyMessage(1004);
                } else {// 修改失败
                    activity.handler.sendEmptyMessage(1005);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
