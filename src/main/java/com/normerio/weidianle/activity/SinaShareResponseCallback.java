/*
 * Classifies a share reply for SinaShareActivity. After the null and network-sentinel checks, the
 * raw reply is kept in shareResult and exactly one code is posted: 2 for "0", 3 for "-1", 5 for
 * "1", and 1 for any other text, which the handler shows verbatim.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

class SinaShareResponseCallback implements ResponseCallback {
    final SinaShareActivity activity;

    SinaShareResponseCallback(final SinaShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String result) {
        if (result == null) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (result.equals("networkNone")) {
            this.activity.handler.sendEmptyMessage(504);
            return;
        }
        if (result.equals("networkError")) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (result.equals("networkTimeout")) {
            this.activity.handler.sendEmptyMessage(506);
            return;
        }
        // Stored before any code is posted, because the handler's code 1 toast reads it.
        this.activity.shareResult = result;
        if (!"0".equals(result) && !"-1".equals(result) && !"1".equals(result)) {
            this.activity.handler.sendEmptyMessage(1);
        }
        if ("0".equals(result)) {
            this.activity.handler.sendEmptyMessage(2);
        }
        if ("-1".equals(result)) {
            this.activity.handler.sendEmptyMessage(3);
        }
        if ("1".equals(result)) {
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}
