package com.normerio.weidianle.activity;

import android.view.View;

class ShopProductRetryClickListener implements View.OnClickListener {
    final ShopProductHandler handler;

    ShopProductRetryClickListener(final ShopProductHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View view) {
        // The view is hidden but still takes up layout space.
        this.handler.activity.emptyView.setVisibility(View.INVISIBLE);
        // page is not reset, so the retry requests the same page that failed.
        this.handler.activity.loadProducts();
    }
}
