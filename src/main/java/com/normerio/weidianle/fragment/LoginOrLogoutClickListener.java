/*
 * Click handler for the login/logout button; which action it takes depends on the button's current
 * label.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.LoginActivity;

class LoginOrLogoutClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	LoginOrLogoutClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent();
		// While the trimmed label is the login/register text, the login screen starts for a result
		// with request code 1011. Any other label means a member is logged in.
		if ("登录/注册".equals(fragment.exitButton.getText().toString().trim()))
		{
			intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
			fragment.startActivityForResult(intent, 1011);
		}
		else
		{
			// Asks the user to confirm logout in a centered dialog five sixths of the screen wide.
			// For example, 720 px gives (720 / 6) * 5 = 600, because the integer division runs
			// first.
			fragment.showConfirmDialog("确定要退出登录？", Gravity.CENTER, null, null, (fragment.screenWidth / 6) * 5, R.layout.dialog_tips_mid, R.id.tvId, 0);
		}
	}
}
