/*
 * Supplies the two pages of a tab pager: position 0 is a new ShopJoinFragment and position 1 is a
 * new RegisterFragment.
 */
package com.normerio.weidianle.adapter;

import android.support.v4.app.Fragment;

import com.normerio.weidianle.fragment.RegisterFragment;
import com.normerio.weidianle.fragment.ShopJoinFragment;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
		// FragmentPagerAdapter calls getItem only for pages this FragmentManager does not already
		// hold.
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any other position returns null.
		Fragment f = null;
		switch (position) {
		case 0:
			f = new ShopJoinFragment();
			break;
		case 1:
			f = new RegisterFragment();
			break;
		}

		return f;
	}

	@Override
	public int getCount() {
		// Matches the two cases handled in getItem.
		return 2;
	}

}
