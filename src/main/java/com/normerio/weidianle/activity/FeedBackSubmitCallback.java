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

    final FeedBackSubmitListener   activity;

    /**
     *
     * @param activity  The submit listener that started the request.
     */
    FeedBackSubmitCallback (FeedBackSubmitListener activity) {

        this.activity = activity;

    }

    /**
     * Do operations according response.
     *
     * @param returnMessage     The response from server after submitting the feedback.
     */
    @Override
    public void onResponse (String returnMessage) {

        LoadingDialog.dismissLoading();

        if (returnMessage.equals("networkNone")) {

            activity.activity.handler.sendEmptyMessage(504);
        } else if (returnMessage.equals("networkError")) {

            activity.activity.handler.sendEmptyMessage(505);
        } else if (returnMessage.equals("networkTimeout")) {

            activity.activity.handler.sendEmptyMessage(506);
        } else {

            JSONObject jsonObject   = null;

            try {

                jsonObject          = new JSONObject(returnMessage);

                if ("1".equals(jsonObject.optString("result"))) {

                    activity.activity.handler.sendEmptyMessage(1);
                } else {

                    activity.activity.handler.sendEmptyMessage(0);
                }

            } catch (JSONException exception) {

                exception.printStackTrace();
            }

        }

    }

}
