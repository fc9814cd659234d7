/*
 * A stand-in for the Weibo SDK's WeiboShareSDK (Weibo cannot run here). The IWeiboShareAPI it
 * makes plays the Weibo client's part: it keeps each share request, and answers it the way Weibo
 * does, by starting the sharing activity again (onNewIntent) with the answer in the intent, which
 * handleWeiboResponse then hands to the activity's IWeiboHandler.Response. The client counts as
 * installed (API level 10351, multi-message) and the share completes (errCode 0) unless a test's
 * own calls to setInstalled, setSupportApi or setShareAnswer say otherwise.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

    private static volatile boolean installed = true;
    private static volatile int supportApi = 10351;
    private static volatile int shareAnswer = 0;
    private static volatile BaseRequest lastRequest;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        // Context and appKey are ignored here, unlike the Weibo SDK.
        return new StandInApi();
    }

    /** For a test only: whether the Weibo client counts as installed. */
    public static void setInstalled(boolean value) {
        installed = value;
    }

    /** For a test only: the API level the Weibo client supports. */
    public static void setSupportApi(int level) {
        supportApi = level;
    }

    /** For a test only: the errCode Weibo answers the next shares with (0 done, 1 cancel, 2 fail). */
    public static void setShareAnswer(int errCode) {
        shareAnswer = errCode;
    }

    /** For a test only: the last share request sent to Weibo. */
    public static BaseRequest getLastRequest() {
        return lastRequest;
    }

    private static class StandInApi implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse answer = new BaseResponse();
            answer.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            response.onResponse(answer);
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return installed;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return installed ? supportApi : -1;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            // This stub answers and returns true even when installed is false, unlike the Weibo
            // SDK, which fails without a client.
            lastRequest = request;
            Intent answer = new Intent(activity, activity.getClass());
            answer.putExtra(EXTRA_ERR_CODE, shareAnswer);
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                WeiboAuthListener listener) {
            // Ignores the auth arguments, which the Weibo SDK uses to share on the web when no
            // client is installed.
            return sendRequest(activity, request);
        }
    }
}
