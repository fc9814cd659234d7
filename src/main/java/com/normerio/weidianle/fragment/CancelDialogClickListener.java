/*
 * Click handler that only dismisses the center fragment's chooseDialog and changes no other state.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	CancelDialogClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.chooseDialog.dismiss();
	}
}
