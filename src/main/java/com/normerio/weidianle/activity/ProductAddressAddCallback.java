/*
 * Processes the reply to an add-address request made from the product flow. It closes the loading
 * dialog and maps the reply to 504, 505 or 506 for network failures, or to 1012 or 1013 for a
 * successful or failed add.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 地址新增(从产品页进入) - 新增请求结果的处理类
 */
class ProductAddressAddCallback implements ResponseCallback {
    final MemberAddressAddForProductActivity activity;

    ProductAddressAddCallback(MemberAddressAddForProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        // Dismissed before any branch, so the loading dialog never stays open, whatever the reply.
        LoadingDialog.dismissLoading();
        if (result == null) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkNone")) {
            //无网络连接
            activity.handler.sendEmptyMessage(504);
        } else if (result.equals("networkError")) {
            //连接出错
            activity.handler.sendEmptyMessage(505);
        } else if (result.equals("networkTimeout")) {
            //网络请求超时
            activity.handler.sendEmptyMessage(506);
        } else {
            try {
                JSONObject resultJson = new JSONObject(result);
                // A missing flag reads as an empty string and is treated as a failure. A reply
                // that does not parse as JSON is caught and sends nothing.
                if ("1".equals(resultJson.optString("flag"))) {
                    //新增地址成功
                    activity.handler.sendEmptyMessage(1012);
                } else {
                    //新增地址失败
                    activity.handler.sendEmptyMessage(1013);
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }
}
