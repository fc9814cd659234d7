/*
 * Click handler that opens the service-center screen with the magnify-fade animation, whether or
 * not a member is logged in.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.ServiceCenterActivity;

class ServiceCenterClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	ServiceCenterClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getActivity(), ServiceCenterActivity.class);
		fragment.startActivity(intent);
		// The animation must follow the start call to apply to this transition.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
