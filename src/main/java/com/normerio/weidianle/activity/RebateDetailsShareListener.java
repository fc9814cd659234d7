/*
 * Receives the outcome of a share started from the rebate details page and reports cancel, success
 * or failure with a long toast.
 */
package com.normerio.weidianle.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 返利详情页  - 分享结果回调函数
 *
 */
class RebateDetailsShareListener implements IUiListener {
    final RebatesDetailsActivity activity;

    RebateDetailsShareListener(RebatesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Object value) {
        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        // Only a completed share calls refreshShareInfo on the details activity; cancel and error
        // leave its share info untouched.
        activity.refreshShareInfo();
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
    }
}
