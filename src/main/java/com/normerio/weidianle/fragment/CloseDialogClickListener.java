/*
 * Click handler that dismisses the center fragment's chooseDialog, the same action as the cancel
 * handler.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	CloseDialogClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.chooseDialog.dismiss();
	}
}
