/*
 * Relays a type chosen in the area-select filter to MerchantsFragment, after logging the call
 * under the ViewLeft tag.
 */
package com.normerio.weidianle.fragment;

import android.util.Log;

import com.normerio.weidianle.view.OnAreaSelectListener;

class MerchantsTypeSelectListener implements OnAreaSelectListener {
    /**
     * The fragment is fixed at construction; its typeFilter view is read at each selection.
     */
    final MerchantsFragment fragment;

	MerchantsTypeSelectListener(MerchantsFragment merchantsfragment) {
		fragment = merchantsfragment;
	}

	@Override
	public void onSelect(String showText, String id) {
		Log.d("ViewLeft", "OnSelectListener, getValue");  
        // The id is ignored. Only the shown text reaches onTypeSelected, together with the
        // typeFilter view.
        fragment.onTypeSelected(fragment.typeFilter, showText);
	}

}
