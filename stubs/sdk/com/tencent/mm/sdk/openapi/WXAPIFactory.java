/*
 * A stand-in for the WeChat SDK's WXAPIFactory (WeChat cannot run here). The IWXAPI it makes
 * plays WeChat's part: it keeps each request sent; a pay request (type 5) is answered the way
 * WeChat answers, by starting the app's .wxapi.WXPayEntryActivity with the answer in the intent,
 * which handleIntent then hands to the activity's onResp. WeChat counts as installed with pay
 * support; payments answer unpaid (ERR_COMM) unless a test's own call to setPaid(true) makes
 * them answer paid (ERR_OK). A share (type 2) is answered by starting the app's
 * .wxapi.WXEntryActivity the same way; WeChat counts as installed and the share completes (ERR_OK)
 * unless a test's own calls to setInstalled(false) or setShareAnswer(code) say otherwise.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    static final String EXTRA_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static volatile boolean paid = false;
    private static volatile BaseReq lastRequest;
    private static volatile boolean installed = true;
    private static volatile int shareAnswer = BaseResp.ErrCode.ERR_OK;

    /**
     * Both overloads ignore appId and checkSignature, unlike the WeChat SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    /** For a test only: whether the next payments answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** For a test only: whether WeChat counts as installed. */
    public static void setInstalled(boolean value) {
        installed = value;
    }

    /** For a test only: the answer (BaseResp.ErrCode) WeChat gives the next shares. */
    public static void setShareAnswer(int errCode) {
        shareAnswer = errCode;
    }

    /** For a test only: the last request sent to WeChat. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // Fixed, even when installed is false, unlike the WeChat SDK, which asks the installed
            // WeChat.
            return 0x22000001;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            // Only type and errCode are set, unlike the WeChat SDK, which gives a typed answer
            // with more fields.
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // This stub answers and returns true even when installed is false, unlike the WeChat
            // SDK, which fails without WeChat.
            lastRequest = req;
            if (req.getType() == 5) {
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(EXTRA_TYPE, 5);
                answer.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
            }
            if (req.getType() == 2) {
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra(EXTRA_TYPE, 2);
                answer.putExtra(EXTRA_ERR_CODE, shareAnswer);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
            }
            return true;
        }
    }
}
