/*
 * Applies load results to the product list on the thread whose Looper it was created on: response
 * callbacks post a status code, and handleMessage turns it into adapter, empty-view and
 * reload-listener changes. Every message, whatever its code, ends both the refresh and load-more
 * indicators.
 */
package com.normerio.weidianle.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.ProductListAdapter;

class ListHandler extends Handler
{
	final ProductFragment fragment;

	ListHandler(ProductFragment fragment) {
		this.fragment = fragment;
	}

	// 0: first page loaded, 1: more items appended, 2: empty first page,
	// 504: no network, 505: connection error, 506: timeout
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A fresh adapter wraps the fragment's productList, so later pages only need a notify.
			this.fragment.adapter = new ProductListAdapter(this.fragment.getActivity()
					.getApplicationContext(), this.fragment.productList);

			this.fragment.listView.setAdapter(this.fragment.adapter);

			break;
		case 1:
			// Needs an adapter built by an earlier code 0 message; until then adapter is null.
			this.fragment.adapter.notifyDataSetChanged();

			break;
		case 2:
			this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
			this.fragment.emptyText.setText("请触及屏幕重新加载！");
			this.fragment.emptyLayout.setOnClickListener(new EmptyReloadListener(this));

			break;
		case 504:
			// The toast shows only while loadingEnabled is true and then clears it, so repeated
			// failures stay silent until the flag is set true again.
			if (this.fragment.loadingEnabled) {
				Toast.makeText(this.fragment.getActivity(), "您没有打开网络哦", Toast.LENGTH_LONG).show();

				this.fragment.loadingEnabled = false;
			}

			this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
			this.fragment.emptyText.setText("请触及屏幕重新加载！");
			this.fragment.emptyLayout.setOnClickListener(new NoNetworkReloadListener(this));

			break;
		case 505:
			if (this.fragment.loadingEnabled) {
				Toast.makeText(this.fragment.getActivity(), "连接出错啦", Toast.LENGTH_LONG).show();

				this.fragment.loadingEnabled = false;
			}

			this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
			this.fragment.emptyText.setText("请触及屏幕重新加载！");
			this.fragment.emptyLayout.setOnClickListener(new ErrorReloadListener(this));

			break;
		case 506:
			if (this.fragment.loadingEnabled) {
				Toast.makeText(this.fragment.getActivity(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();

				this.fragment.loadingEnabled = false;
			}

			this.fragment.listView.setEmptyView(this.fragment.emptyLayout);
			this.fragment.emptyText.setText("请触及屏幕重新加载！");
			this.fragment.emptyLayout.setOnClickListener(new TimeoutReloadListener(this));
		}

		// Both calls run for every code, including unknown ones, so neither indicator is left
		// running.
		this.fragment.listView.onRefreshComplete();
		this.fragment.listView.onLoadMoreComplete();
	}
}
