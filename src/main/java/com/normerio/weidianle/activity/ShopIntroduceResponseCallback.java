/*
 * Turns a shop-description reply into a complete HTML document for ShopIntroduceActivity. After
 * the loading dialog is dismissed, a null reply or a network sentinel posts 504, 505 or 506.
 * Otherwise shopDescribe is read from the JSON and wrapped between a fixed head and closing tags.
 * The result is stored in a new info map, and code 0 is posted so the handler loads it.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ShopIntroduceResponseCallback implements ResponseCallback {
    final ShopIntroduceActivity activity;

    ShopIntroduceResponseCallback(final ShopIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        LoadingDialog.dismissLoading();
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
            // info is replaced on each reply, so an earlier description is dropped.
            this.activity.info = new HashMap<String, String>();
            // The head sets a device-width viewport with zooming turned off. Its CSS stretches
            // images to full width and overrides the sizes of inline spans.
            final String pageHead = "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'><html>\n<head>\n<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />\n<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' >\n<style type='text/css'>\nimg{display:block;width:100%;}\nspan img{display:block;width:100%;}\nspan{font-size:16px !important;background-color:transparent !important;}\nstrong{font-weight:normal;}\nb{font-weight:bold;}\nbody{color:#484848;}\n</style>\n</head>\n<body>\n";
            // A missing shopDescribe gives empty text, so the page loads with an empty body.
            final String describe = jsonObject.optString("shopDescribe");
            this.activity.info.put("shopDescribe", new StringBuilder().append(pageHead).append(describe).append("\n").append("</body>\n").append("</html>").toString());
            // Posted only after info is stored, because the handler reads it.
            this.activity.handler.sendEmptyMessage(0);
        }
        catch (Exception ex) {}
    }
}
