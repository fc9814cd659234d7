/*
 * Opens the search screen with "fromStr" set to "shop" and the merchants fragment's current
 * zoneName as extras, using the magnify transition.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.SearchActivity;

//放大镜图标响应监听器
class SearchClickListener implements View.OnClickListener {
	final MerchantsFragment fragment;

	SearchClickListener(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		intent.putExtra("fromStr", "shop");
		intent.putExtra("zoneName", fragment.zoneName);
		fragment.startActivity(intent);
		// Called right after startActivity so the magnify animation replaces the default
		// transition.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
	
}
