/*
 * A stand-in for the Weibo SDK's SsoHandler (Weibo cannot run here). It plays the Weibo client's
 * part in an authorization: authorize hands the app's WeiboAuthListener the answer, on the main
 * thread: a token valid for a day, unless a test's own call to setAuthAnswer says the user
 * cancelled or the authorization failed.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    /** Answers for setAuthAnswer. */
    public static final int ANSWER_COMPLETE = 0;
    public static final int ANSWER_CANCEL = 1;
    public static final int ANSWER_ERROR = 2;

    private static volatile int authAnswer = ANSWER_COMPLETE;
    private static int tokens = 0;

    /**
     * Activity and authInfo are ignored here, unlike the Weibo SDK, which uses them to reach the
     * client.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** For a test only: how the Weibo client answers the next authorizations. */
    public static void setAuthAnswer(int answer) {
        authAnswer = answer;
    }

    public void authorize(final WeiboAuthListener listener) {
        final int answer = authAnswer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == ANSWER_CANCEL) {
                    listener.onCancel();
                } else if (answer == ANSWER_ERROR) {
                    listener.onWeiboException(new WeiboException("authorization failed"));
                } else {
                    Bundle values = new Bundle();
                    // The answer has only access_token and expires_in, unlike the Weibo SDK's,
                    // which also carries uid.
                    values.putString("access_token", "standin-token-" + (++tokens));
                    values.putString("expires_in", "86400");
                    listener.onComplete(values);
                }
            }
        });
    }

    /** The Weibo client's answer is handed to the listener when it comes; nothing arrives here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
