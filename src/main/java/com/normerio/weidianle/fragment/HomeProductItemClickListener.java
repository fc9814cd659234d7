/*
 * Opens ProductDetailsActivity for a tapped recommended product. It reads productId from the item
 * at that position and also keeps the id in the fragment's productId field.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.ProductDetailsActivity;

import java.util.HashMap;

class HomeProductItemClickListener implements AdapterView.OnItemClickListener{
	final HomePageFragment fragment;

	HomeProductItemClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to return HashMap items. Only HashMap is checked at
		// runtime; the value is cast to String when get's result is assigned.
		HashMap<String, String> item = (HashMap<String, String>)parent.getItemAtPosition(position);
		fragment.productId = item.get("productId");
		Intent intent = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
		intent.putExtra("productId", fragment.productId);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
