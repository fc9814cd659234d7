/*
 * Forwards a category choice to the fragment's onClassifySelected with its classifyView and the
 * chosen key; the value is not passed on.
 */
package com.normerio.weidianle.fragment;

import android.util.Log;

class ProductSelectListener
	implements com.normerio.weidianle.view.ProductSelectCallback
{
	final ProductFragment fragment;

	ProductSelectListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSelect(String key, String value)
	{
		Log.d("ViewForProduct", "OnSelectListener, getValue");

		this.fragment.onClassifySelected(this.fragment.classifyView, key);
	}
}
