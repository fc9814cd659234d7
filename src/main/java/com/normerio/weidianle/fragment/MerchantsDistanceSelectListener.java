/*
 * Passes a distance choice to MerchantsFragment.onFilterSelected with three arguments: the
 * fragment's distanceFilter view, the selected id and the shown text, in that order.
 */
package com.normerio.weidianle.fragment;

import android.util.Log;

import com.normerio.weidianle.view.OnDistanceSelectListener;

class MerchantsDistanceSelectListener implements OnDistanceSelectListener {
    final MerchantsFragment fragment;

	MerchantsDistanceSelectListener(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}

	@Override
	public void onSelect(String showText, String id) {
        Log.d("viewMiddle", "OnSelectListener, getValue");  
        // Unlike the type filter, this forwards the id along with the shown text.
        fragment.onFilterSelected(fragment.distanceFilter, id, showText);
	}

}
