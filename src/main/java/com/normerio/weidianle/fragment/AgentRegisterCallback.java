/*
 * Turns the server reply to an agent registration into a message for RegisterFragment's handler.
 * Transport failures arrive as the sentinel strings networkNone, networkError and networkTimeout
 * and become messages 504, 505 and 506. Any other text is parsed as JSON, and its result field
 * picks the message: 1 to 1, 0 to 0, 2 to 5 and 3 to 6.
 */
package com.normerio.weidianle.fragment;

import android.util.Log;

import com.normerio.weidianle.tool.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交代理加盟回调
 */
class AgentRegisterCallback implements ResponseCallback {
    final AgentRegisterClickListener owner;

    AgentRegisterCallback(AgentRegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String result_content) {
        // result_content must not be null, since equals is called on it.
        if (result_content.equals("networkNone")) {
            owner.fragment.handler.sendEmptyMessage(504);
        } else if (result_content.equals("networkError")) {
            owner.fragment.handler.sendEmptyMessage(505);
        } else if (result_content.equals("networkTimeout")) {
            owner.fragment.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject obj = new JSONObject(result_content);

                // optString yields an empty string when result is missing, so no message is sent;
                // the same holds for any value other than 0 to 3.
                String state = obj.optString("result");
                Log.e("JoinedActivity", state);
                if ("1".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(1);
                }
                else if ("0".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(0);
                }
                else if ("2".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(5);
                }
                else if ("3".equals(state)) {
                    owner.fragment.handler.sendEmptyMessage(6);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON only prints a stack trace and posts nothing.
                e.printStackTrace();
            }
        }
    }
}
