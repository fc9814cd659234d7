package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * Maps the share reply to handler codes: "0"→2, "-1"→3, "1"→5, and any other text→1. The checks
 * exclude each other, so exactly one code is posted.
 */
class SinaShareResponseCallback implements ResponseCallback {
    final SinaShareActivity activity;

    SinaShareResponseCallback(final SinaShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String label) {
        if (label == null) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (label.equals("networkNone")) {
            this.activity.handler.sendEmptyMessage(504);
            return;
        }
        if (label.equals("networkError")) {
            this.activity.handler.sendEmptyMessage(505);
            return;
        }
        if (label.equals("networkTimeout")) {
            this.activity.handler.sendEmptyMessage(506);
            return;
        }
        // Set before posting so the handler can toast the raw reply for code 1.
        this.activity.label = label;
        if (!"0".equals(label) && !"-1".equals(label) && !"1".equals(label)) {
            this.activity.handler.sendEmptyMessage(1);
        }
        if ("0".equals(label)) {
            this.activity.handler.sendEmptyMessage(2);
        }
        if ("-1".equals(label)) {
            this.activity.handler.sendEmptyMessage(3);
        }
        if ("1".equals(label)) {
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}
