/*
 * Reads the sign-in status reply for SignInActivity and maps its result field to a handler code:
 * "0" to 3, "1" to 1, "2" to 2 and "-1" to 4. A null reply or a network sentinel posts 504, 505 or
 * 506, and malformed JSON posts 505. continueDays is stored before the mapping.
 */
package com.normerio.weidianle.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

class SignInResponseCallback implements ResponseCallback {
    final SignInActivity activity;

    SignInResponseCallback(final SignInActivity activity) {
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
            final JSONObject jsonObject = new JSONObject(s);
            final String result = jsonObject.optString("result");
            // Stored before any code is posted, because every status branch in the handler parses
            // continueDays.
            this.activity.continueDays = String.valueOf(jsonObject.optInt("continueDays"));
            // Any other result posts no code, including a missing one, for which optString gives
            // empty text. In that case nothing on screen changes from this reply.
            if ("0".equals(result)) {
                this.activity.handler.sendEmptyMessage(3);
            }
            else if ("1".equals(result)) {
                this.activity.handler.sendEmptyMessage(1);
            }
            else if ("2".equals(result)) {
                this.activity.handler.sendEmptyMessage(2);
            }
            else if ("-1".equals(result)) {
                this.activity.handler.sendEmptyMessage(4);
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.activity.handler.sendEmptyMessage(505);
        }
    }
}
