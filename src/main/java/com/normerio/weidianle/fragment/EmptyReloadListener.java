/*
 * Click handler for the empty view: hides the empty layout, then asks the fragment to load
 * products again.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

class EmptyReloadListener
	implements View.OnClickListener
{
	final ListHandler handler;

	EmptyReloadListener(ListHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(View v)
	{
		this.handler.fragment.emptyLayout.setVisibility(View.INVISIBLE);

		this.handler.fragment.loadProducts();
	}
}
