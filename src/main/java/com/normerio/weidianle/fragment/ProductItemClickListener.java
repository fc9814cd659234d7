/*
 * Opens the detail screen for a tapped product: stores the row's id in the fragment's productId
 * and starts ProductDetailsActivity with it as the productId extra.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.ProductDetailsActivity;

import java.util.HashMap;

class ProductItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ProductFragment fragment;

	ProductItemClickListener(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows must be HashMaps keyed by "id", as the list callback builds them; any other item
		// type fails the cast.
		@SuppressWarnings("unchecked")
		HashMap<String, String> product = (HashMap<String, String>) parent.getItemAtPosition(position);
		this.fragment.productId = product.get("id");

		Intent productDetailsIntent = new Intent(this.fragment.getActivity().getApplicationContext(),
				ProductDetailsActivity.class);

		productDetailsIntent.putExtra("productId", this.fragment.productId);
		this.fragment.startActivity(productDetailsIntent);

		// Called right after startActivity so this animation replaces the default transition.
		this.fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
