/*
 * Reads the reply to a sign-in request for SignInActivity and drives the handler's
 * completed-sign-in branch. A null reply or a network sentinel posts 504, 505 or 506. Otherwise
 * continueDays is stored and code 0 is posted. The loading dialog is not dismissed here, because
 * every handler branch does that.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class SignInCountCallback implements ResponseCallback {
    final SignInActivity activity;

    SignInCountCallback(final SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        if (s == null) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (s.equals("networkNone")) {
            this.activity.handler.sendEmptyMessage(504);
            return;
        }
        if (s.equals("networkError")) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (s.equals("networkTimeout")) {
            this.activity.handler.sendEmptyMessage(506);
            return;
        }
        try {
            // A missing continueDays becomes "0", so the handler's parseInt always has a number.
            this.activity.continueDays = String.valueOf(new JSONObject(s).optInt("continueDays"));
            this.activity.handler.sendEmptyMessage(0);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.activity.handler.sendEmptyMessage(505);
        }
    }
}
