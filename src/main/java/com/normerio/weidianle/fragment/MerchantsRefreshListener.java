/*
 * Pull-to-refresh handler: swaps in a new empty shop list and resets to page 1 before reloading,
 * so the response callback takes its first-page path and rebuilds the adapter.
 */
package com.normerio.weidianle.fragment;

import com.normerio.weidianle.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

//刷新监听器
class MerchantsRefreshListener implements OnRefreshListener {
	final MerchantsFragment fragment;

	MerchantsRefreshListener(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}

	@Override
	public void onRefresh() {
		fragment.shops = new ArrayList<Map<String, String>>();
		fragment.page = 1;
		fragment.loadShops();
	}

}
