/*
 * Click handler that opens the settings screen with the magnify-fade animation, with no login
 * check.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	SettingClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
		fragment.startActivity(intent);
		// The animation call comes right after the start so that it affects this transition.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
