/*
 * Opens SearchActivity from the product tab with the fragment's zoneName and a fromStr of
 * "product", then applies the magnify-fade transition on the hosting activity.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.SearchActivity;

class ProductSearchClickListener
	implements View.OnClickListener
{
	final ProductFragment fragment;

	ProductSearchClickListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// getActivity() is read at click time, so the fragment must still be attached for the
		// intent and the transition call to work.
		Intent searchIntent = new Intent(this.fragment.getActivity(), SearchActivity.class);

		// Passes the current zone and a "product" origin tag to the search screen.
		searchIntent.putExtra("zoneName", this.fragment.zoneName);
		searchIntent.putExtra("fromStr", "product");
		this.fragment.startActivity(searchIntent);

		// Must follow startActivity so the magnify animation applies to that transition.
		this.fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
