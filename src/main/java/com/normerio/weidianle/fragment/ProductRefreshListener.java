/*
 * Pull-to-refresh handler for ProductFragment. It resets productList and pageIndex, the state
 * ProductLoadMoreListener advances, before calling loadProducts.
 */
package com.normerio.weidianle.fragment;

class ProductRefreshListener
	implements com.normerio.weidianle.view.OnRefreshListener
{
	final ProductFragment fragment;

	ProductRefreshListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		// Old items are cleared and paging restarts at 1, so refreshed results are not duplicated.
		this.fragment.productList.clear();

		this.fragment.pageIndex = 1;

		this.fragment.loadProducts();
	}
}
