/*
 * Retries loading the rebate list when the empty view is tapped.
 */
package com.normerio.weidianle.activity;

import android.view.View;

/**
 * 无法连接到服务器或数据为空时的重新加载按钮点击监听器
 *
 */
class RebatesListRetryListener implements View.OnClickListener {

    final RebatesListHandler handler;

    RebatesListRetryListener(RebatesListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The empty view is hidden before reloading; the activity is reached through the handler
        // that created this listener.
        handler.activity.emptyView.setVisibility(View.INVISIBLE);
        handler.activity.loadRebates();
    }

}
