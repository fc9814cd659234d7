/*
 * Closes the fragment's choose dialog and launches the system image picker from the fragment, so
 * the picked image comes back to CenterFragment.onActivityResult with request code 5.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 修改头像对话框 - 从图库选择：关闭对话框，打开图库（请求码 5）
 */
class ChooseImageClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	ChooseImageClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.chooseDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		fragment.startActivityForResult(intent, 5);
	}
}
