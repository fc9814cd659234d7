/*
 * On click, creates and registers the WeChat API on the activity, then checks the installed WeChat
 * version. It posts code 2 so OrderDetailsHandler builds and starts a WeChat payment, or posts
 * 1414 so the handler reports that the version cannot pay.
 */
package com.normerio.weidianle.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WechatPayClickListener implements View.OnClickListener{
    private final WechatCheckedListener checkedListener;

    WechatPayClickListener(WechatCheckedListener checkedListener) {
        this.checkedListener= checkedListener;
    }

    @Override
    public void onClick(View v) {
        // wxApi is rebuilt on every click and stored on the activity, because handler case 2 reads
        // it from there when creating the WxPayOrder.
        checkedListener.activity.wxApi = WXAPIFactory.createWXAPI(checkedListener.activity,
                "YOUR_WECHAT_APP_ID");
        checkedListener.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        final boolean supportsPay = checkedListener.activity.wxApi.getWXAppSupportAPI() >= 0x22000001; // 判断微信版本是否支持微信支付
        if (supportsPay) {
            checkedListener.activity.handler.sendEmptyMessage(2);
            // The orderId is written synchronously with commit. When the handler runs on the main
            // looper, code 2 is processed only after this click returns, so the saved id is
            // already in place before payment starts.
            SharedPreferences.Editor editor = checkedListener.activity.getSharedPreferences(
                    "location_WXpay", Context.MODE_PRIVATE).edit();
            editor.putString("orderId", checkedListener.activity.orderId);
            editor.commit();
        }
        else
            checkedListener.activity.handler.sendEmptyMessage(1414);
    }
}
