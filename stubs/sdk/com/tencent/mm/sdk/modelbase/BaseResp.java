/*
 * A stand-in for the WeChat SDK's BaseResp (WeChat cannot run here): the answer WeChat gives an
 * entry activity through IWXAPI.handleIntent, with its error codes.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * Lacks the WeChat SDK's ERR_SENT_FAILED and ERR_UNSUPPORT codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    public abstract int getType();
}
