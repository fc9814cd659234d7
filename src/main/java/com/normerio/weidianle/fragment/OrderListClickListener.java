/*
 * Click handler that opens the order list with the magnify-fade animation when a member id is set,
 * and otherwise opens the login screen.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.OrderListActivity;

class OrderListClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	OrderListClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent();
		// A null or empty memberId counts as logged out.
		if ((fragment.memberId != null) && (fragment.memberId.length() > 0))
		{
			// No member id is put in this intent, unlike the cash-records and address handlers.
			intent.setClass(fragment.getActivity(), OrderListActivity.class);
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
		}
		else
		{
			intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
