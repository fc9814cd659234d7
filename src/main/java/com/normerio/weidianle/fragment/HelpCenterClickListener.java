/*
 * Click handler that opens the help-center screen with the magnify-fade animation, with no login
 * check.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.HelpCenterActivity;

class HelpCenterClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	HelpCenterClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getActivity(), HelpCenterActivity.class);
		fragment.startActivity(intent);
		// The animation applies to the transition that was just started, so it must follow the
		// start call.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
