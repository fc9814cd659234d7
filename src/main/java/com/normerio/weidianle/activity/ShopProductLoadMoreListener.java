/*
 * Fetches the next page. page is advanced before loadProducts, and the callback posts code 1 for
 * any page above one.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.view.LoadMoreListener;

class ShopProductLoadMoreListener implements LoadMoreListener {
    final ShopProductActivity activity;

    ShopProductLoadMoreListener(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ++this.activity.page;
        this.activity.loadProducts();
    }
}
