/*
 * Opens SearchForHomePageActivity with the magnify fade transition. overridePendingTransition must
 * come right after startActivity to apply to that start.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.SearchForHomePageActivity;

class HomeSearchClickListener implements View.OnClickListener{
	final HomePageFragment fragment;

	HomeSearchClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), SearchForHomePageActivity.class);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
