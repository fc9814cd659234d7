package com.normerio.weidianle.adapter;

import android.support.v4.app.Fragment;

import com.normerio.weidianle.fragment.RegisterFragment;
import com.normerio.weidianle.fragment.ShopJoinFragment;

public class TabPagerAdapter extends android.support.v4.app.t {

	public TabPagerAdapter(android.support.v4.app.n fm) {
		super(fm);
	}

	@Override
	public Fragment a(int position) {
		// Position 0 gives ShopJoinFragment and 1 gives RegisterFragment. Any other position gives
		// null.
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
	public int b() {
		// Matches the two cases handled in a.
		return 2;
	}

}
