/*
 * Click handler on the register screen that opens the terms-of-service screen with the
 * magnify-fade animation. It needs no login and takes no extras.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.TermsServiceActivity;

class TermsServiceClickListener implements View.OnClickListener
{
	final RegisterFragment	fragment;

	TermsServiceClickListener(RegisterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(), TermsServiceActivity.class);
		fragment.startActivity(intent);
		// The animation call follows the start so that it applies to this transition.
		fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
