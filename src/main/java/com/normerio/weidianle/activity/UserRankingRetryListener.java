/*
 * Retry action for the empty ranking view: it hides the empty layout, then calls loadRanking on
 * the activity it reaches through the handler.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class UserRankingRetryListener implements View.OnClickListener {
    final UserRankingHandler handler;

    UserRankingRetryListener(UserRankingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.emptyLayout.setVisibility(View.INVISIBLE);
        handler.activity.loadRanking();
    }
}
