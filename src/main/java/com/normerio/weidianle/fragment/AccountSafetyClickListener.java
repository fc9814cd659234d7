/*
 * Click handler on the center screen that opens the account-safety screen with the magnify-fade
 * transition when a member id is set, and otherwise opens the login screen instead.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.AccountSafetyActivity;
import com.normerio.weidianle.activity.LoginActivity;

class AccountSafetyClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	AccountSafetyClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent();
		// A null or empty memberId counts as logged out, so both cases take the login branch.
		if ((fragment.memberId != null) && (fragment.memberId.length() > 0))
		{
			intent.setClass(fragment.getActivity(), AccountSafetyActivity.class);
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
		}
		else
		{
			intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
			// The login branch starts from the fragment and applies no custom animation.
			fragment.startActivity(intent);
		}
	}
}
