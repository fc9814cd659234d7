/*
 * Maps the feedback submission's response to a message on the activity's handler, reached through
 * the submitting listener. Network failure strings send 504, 505 or 506. A JSON body whose result
 * is "1" sends 1, and any other parsed body sends 0.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Handle response from server after a feedback submission.
 *
 */
class FeedBackSubmitCallback implements ResponseCallback {

    final FeedBackSubmitListener   listener;

    /**
     *
     * @param listener  The submit listener that started the request.
     */
    FeedBackSubmitCallback (FeedBackSubmitListener listener) {

        this.listener = listener;

    }

    /**
     * Do operations according response.
     *
     * @param returnMessage     The response from server after submitting the feedback.
     */
    @Override
    public void onResponse (String returnMessage) {

        // Closes the loading dialog shown by FeedBackSubmitListener before any branch runs.
        LoadingDialog.dismissLoading();

        if (returnMessage.equals("networkNone")) {

            listener.activity.handler.sendEmptyMessage(504);
        } else if (returnMessage.equals("networkError")) {

            listener.activity.handler.sendEmptyMessage(505);
        } else if (returnMessage.equals("networkTimeout")) {

            listener.activity.handler.sendEmptyMessage(506);
        } else {

            JSONObject jsonObject   = null;

            try {

                jsonObject          = new JSONObject(returnMessage);

                // optString gives an empty string for a missing key, so a body without result
                // counts as failure and sends 0.
                if ("1".equals(jsonObject.optString("result"))) {

                    listener.activity.handler.sendEmptyMessage(1);
                } else {

                    listener.activity.handler.sendEmptyMessage(0);
                }

            } catch (JSONException exception) {

                // For an unparseable body no message is sent, so the screen shows nothing beyond
                // the closed dialog.
                exception.printStackTrace();
            }

        }

    }

}
