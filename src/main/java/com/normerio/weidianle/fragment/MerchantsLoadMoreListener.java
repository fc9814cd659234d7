/*
 * Load-more handler: advances the fragment's page number by one and requests that page, which the
 * response callback appends to the shop list.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.view.LoadMoreListener;

//加载更多监听器
class MerchantsLoadMoreListener implements LoadMoreListener {
	final MerchantsFragment fragment;

	MerchantsLoadMoreListener(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}

	@Override
	public void onLoadMore() {
		fragment.page = fragment.page + 1;
		fragment.loadShops();
	}

}
