/*
 * Applies product-list outcomes to the pull-to-refresh list of ShopProductActivity. Codes 504 to
 * 506 show a long network toast gated by showNetworkToast. Code 0 binds a new adapter for page one
 * and ends the refresh. Code 1 notifies the existing adapter after rows were appended and ends the
 * load-more. Code 2 shows the empty view with a tap-to-retry listener. Code 3 shows the empty view
 * with its own text and ends both loading states.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.ShopProductAdapter;

class ShopProductHandler extends Handler {
    final ShopProductActivity activity;

    ShopProductHandler(final ShopProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 504: {
                // showNetworkToast is cleared after the first error toast, so repeated failures show only
                // one.
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u60a8\u6ca1\u6709\u6253\u5f00\u7f51\u7edc\u54e6", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 505: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u8fde\u63a5\u51fa\u9519\u5566", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            case 506: {
                if (this.activity.showNetworkToast) {
                    Toast.makeText(this.activity, "\u7f51\u7edc\u6709\u70b9\u62e5\u5835\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                    this.activity.showNetworkToast = false;
                    return;
                }
                break;
            }
            // Code 0 follows a page-one load, including a refresh that replaced products, so a new
            // adapter is built over the current list.
            case 0: {
                this.activity.productAdapter = new ShopProductAdapter(this.activity, this.activity.products);
                this.activity.productList.setAdapter(this.activity.productAdapter);
                this.activity.productList.onRefreshComplete();
                break;
            }
            // Code 1 relies on productAdapter having been set by an earlier code 0. It only
            // signals that rows were added.
            case 1: {
                this.activity.productAdapter.notifyDataSetChanged();
                this.activity.productList.onLoadMoreComplete();
                break;
            }
            // Code 2 follows an "error" or empty reply. The retry listener receives this handler
            // and reaches the activity through it.
            case 2: {
                this.activity.productList.setEmptyView(this.activity.emptyView);
                this.activity.emptyText.setText("请触及屏幕重新加载！");
                this.activity.emptyView.setOnClickListener(new ShopProductRetryClickListener(this));
                break;
            }
            // Code 3 ends both refresh and load-more because it can follow either. On page one the
            // callback posts 0 right after it, so an empty adapter is still bound.
            case 3: {
                this.activity.productList.setEmptyView(this.activity.emptyView);
                this.activity.emptyText.setText("暂无数据！");
                this.activity.productList.onRefreshComplete();
                this.activity.productList.onLoadMoreComplete();
                break;
            }
        }
    }
}
