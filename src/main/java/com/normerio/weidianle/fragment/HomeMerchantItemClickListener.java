/*
 * Opens MerchantsDetailsActivity for a tapped shop. It reads shopId from the item at that position
 * and also keeps the id in the fragment's shopId field.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.MerchantsDetailsActivity;

import java.util.HashMap;

class HomeMerchantItemClickListener implements AdapterView.OnItemClickListener {
	final HomePageFragment fragment;

	HomeMerchantItemClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to return HashMap items. Because of type erasure only
		// HashMap itself is checked here; the value is cast to String when get's result is
		// assigned.
		HashMap<String, String> item = (HashMap<String, String>)parent.getItemAtPosition(position);
		fragment.shopId = item.get("shopId");
		Intent intent = new Intent(fragment.getActivity(), MerchantsDetailsActivity.class);
		intent.putExtra("shopId", fragment.shopId);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
