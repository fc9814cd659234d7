/*
 * A stand-in for the QQ SDK's Tencent (QQ cannot run here). It plays QQ's part in a Qzone share:
 * shareToQzone keeps what the app sent and hands the app's IUiListener the answer QQ gives, on the
 * main thread. The share completes unless a test's own call to setShareAnswer says it was
 * cancelled or failed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    /** Answers for setShareAnswer. */
    public static final int ANSWER_COMPLETE = 0;
    public static final int ANSWER_CANCEL = 1;
    public static final int ANSWER_ERROR = 2;

    private static volatile int shareAnswer = ANSWER_COMPLETE;
    private static volatile Bundle lastShare;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here, unlike the QQ SDK, which builds its instance for
        // that app id.
        return new Tencent();
    }

    /** For a test only: how QQ answers the next shares. */
    public static void setShareAnswer(int answer) {
        shareAnswer = answer;
    }

    /** For a test only: the parameters of the last share asked for. */
    public static Bundle getLastShare() {
        return lastShare;
    }

    public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
        lastShare = new Bundle(params);
        final int answer = shareAnswer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == ANSWER_CANCEL) {
                    listener.onCancel();
                } else if (answer == ANSWER_ERROR) {
                    listener.onError(new UiError());
                } else {
                    listener.onComplete(new JSONObject());
                }
            }
        });
    }

    /** QQ's answer is handed to the listener when it comes; nothing arrives here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
