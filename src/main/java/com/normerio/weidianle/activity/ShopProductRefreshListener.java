/*
 * Restarts the list from page one. products gets a fresh empty list first, so the reloaded rows do
 * not follow the old ones and code 0 rebinds the adapter.
 */
package com.normerio.weidianle.activity;

import java.util.ArrayList;

import com.normerio.weidianle.view.OnRefreshListener;

class ShopProductRefreshListener implements OnRefreshListener {
    final ShopProductActivity activity;

    ShopProductRefreshListener(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.products = new ArrayList<>();
        this.activity.page = 1;
        this.activity.loadProducts();
    }
}
