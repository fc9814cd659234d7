/*
 * Turns the return address request's raw response into fields on DisplayReturnAddress and a
 * handler message. Network failure strings map to codes 504, 505 and 506, and null counts as 505.
 * A JSON body with flag "1" fills the phone, receiver and address fields and sends 1, while any
 * other flag sends 0. The fields are written before the message is sent, so the handler can read
 * them when it runs.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Handles the return address response.
 * Stores the phone number, shop receiver and delivery address,
 * then notifies the handler of the result.
 *
 */
class AddressResponseCallback implements ResponseCallback {

    final DisplayReturnAddress   activity;

    AddressResponseCallback (DisplayReturnAddress activity) {

        this.activity = activity;

    }

    @Override
    public void onResponse (String response) {

        // Dismissed first, so the loading dialog closes whatever the outcome.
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

                if ("1".equals(jsonObject.optString("flag"))) {

                    activity.shopPhone       = jsonObject.optString("phoneNumber");
                    activity.shopReceiver    = jsonObject.optString("shopReceiver");
                    activity.returnAddress   = jsonObject.optString("deliveryAddress");

                    activity.handler.sendEmptyMessage(1);
                } else {

                   activity.handler.sendEmptyMessage(0);
                }

            } catch (Exception exception) {

                // A body that is not valid JSON sends no message at all.
                exception.printStackTrace();
            }
        }

    }


}
