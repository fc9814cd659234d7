/*
 * Click handler that opens the cash-records screen for the logged-in member, or the login screen
 * when memberId is null or empty.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.CashRecordsActivity;
import com.normerio.weidianle.activity.LoginActivity;

class CashRecordsClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	CashRecordsClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent();
		if ((fragment.memberId != null) && (fragment.memberId.length() > 0))
		{ 
			intent.setClass(fragment.getActivity(), CashRecordsActivity.class);
			// The id travels in the intent under the key "memberId", so the receiving screen must
			// read that same key.
			intent.putExtra("memberId", fragment.memberId);
			fragment.getActivity().startActivity(intent);
			// Applies the magnify-fade animation to this switch only; the login branch uses the
			// default one.
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
		}
		else
		{
			intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
