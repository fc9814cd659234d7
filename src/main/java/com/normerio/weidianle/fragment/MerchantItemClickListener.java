/*
 * Opens the merchant details screen for a tapped row of the shop list, passing that row's shop id
 * and playing a magnify transition.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.MerchantsDetailsActivity;

import java.util.HashMap;

//列表项点击监听器
class MerchantItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantsFragment fragment;

    MerchantItemClickListener(MerchantsFragment merchantsfragment) {
    	fragment = merchantsfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long l) {
		// The row is read as a map keyed by field name; its "shopId" is kept on the fragment and
		// then sent as the intent extra.
		HashMap hashmap = (HashMap) fragment.shopListView.getItemAtPosition(position);
		fragment.shopId = (String) hashmap.get("shopId");
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(), MerchantsDetailsActivity.class);
		intent.putExtra("shopId", fragment.shopId);
		fragment.startActivity(intent);
		// Called right after startActivity so the magnify animation replaces the default
		// transition.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}

}
