/*
 * Click handler for a confirmed logout. It deletes the stored member record and resets the center
 * screen to its logged-out state. It then flags the main activity to reload its home view and
 * closes the dialog.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.account.MemberDao;

class LogoutConfirmClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	LogoutConfirmClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.memberDao = new MemberDao(fragment.getActivity());
		// Must run before memberId is cleared, because the record is deleted by that id.
		fragment.memberDao.deleteMember(fragment.memberId);
		fragment.phoneLayout.setVisibility(View.GONE);
		fragment.exitButton.setText("登录/注册");
		// With memberId cleared, the center handlers that check it open the login screen instead.
		fragment.memberId = null;
		fragment.portraitImage.setImageResource(R.drawable.default_portrait_image);
		((MainActivity) fragment.getActivity()).reloadHome = true;
		fragment.chooseDialog.dismiss();
	}
}
