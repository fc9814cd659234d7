/*
 * Passes a sort choice to ProductFragment.onSortSelected together with fragment.sortView, after
 * logging it under the viewMiddle tag.
 */
package com.normerio.weidianle.fragment;

import android.util.Log;

class ProductSortSelectListener
	implements com.normerio.weidianle.view.OnSortSelectListener
{
	final ProductFragment fragment;

	ProductSortSelectListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String key, String value)
	{
		Log.d("viewMiddle", "OnSelectListener, getValue");

		// Argument order differs from onSelect: value is passed before key.
		this.fragment.onSortSelected(this.fragment.sortView, value, key);
	}
}
