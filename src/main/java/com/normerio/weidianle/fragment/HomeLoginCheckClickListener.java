/*
 * Reloads the stored member into the fragment's userManager and userInfo on each click. It opens
 * LoginActivity only when no member is stored; otherwise the click has no visible effect.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.LoginActivity;

class HomeLoginCheckClickListener implements View.OnClickListener {
	final HomePageFragment fragment;

	HomeLoginCheckClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.userManager = new MemberDao(fragment.getActivity());
		fragment.userInfo = fragment.userManager.getMember();
		if (fragment.userInfo == null) {
			Intent intent = new Intent(fragment.getActivity().getApplicationContext(),	LoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
