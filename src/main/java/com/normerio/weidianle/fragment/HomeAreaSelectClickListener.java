/*
 * Opens AreaSelectWindow with startActivityForResult and request code 1, so the chosen area
 * returns to this fragment's activity-result handling under that code.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.activity.AreaSelectWindow;

class HomeAreaSelectClickListener implements View.OnClickListener {
	final HomePageFragment fragment;

	HomeAreaSelectClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), AreaSelectWindow.class);
		fragment.startActivityForResult(intent,1);
	}
}
