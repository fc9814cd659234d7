/*
 * A stand-in for the WeChat SDK's PayReq (WeChat Pay cannot run here): the signed prepay order
 * that the app hands WeChat through IWXAPI.sendReq (type 5, pay).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
