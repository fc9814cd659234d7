/*
 * Moves to the next page when the list asks for more by raising the fragment's pageIndex and then
 * reloading.
 */
package com.normerio.weidianle.fragment;

class ProductLoadMoreListener
	implements com.normerio.weidianle.view.LoadMoreListener
{
	final ProductFragment fragment;

	ProductLoadMoreListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore()
	{
		// Next page; its items are appended to productList, not replacing it.
		this.fragment.pageIndex += 1;

		// Must run after the increment so the request uses the new page number.
		this.fragment.loadProducts();
	}
}
