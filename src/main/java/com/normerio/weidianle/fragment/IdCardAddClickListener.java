/*
 * Handles clicks on the id-card photo slot. When external storage is mounted, it hides the soft
 * keyboard and opens PhotoSourcePopupWindow for the id-card add view with the tag "1". Otherwise
 * it only shows a toast saying the sdcard is gone.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 身份证号照片添加
 */
class IdCardAddClickListener implements View.OnClickListener {
	final ShopJoinFragment shopJoinFragment;

	IdCardAddClickListener(ShopJoinFragment shopJoinFragment) {
		this.shopJoinFragment = shopJoinFragment;
	}

	@Override
	public void onClick(View v) {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			View view = shopJoinFragment.getActivity().getWindow().peekDecorView();
			InputMethodManager imm = (InputMethodManager) shopJoinFragment
					.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

			// peekDecorView returns null while the window has no decor view, so the keyboard is
			// hidden only when one exists.
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			
			// "1" is the same tag that openCamera maps to request code 5, the id-card camera flow.
			new PhotoSourcePopupWindow(shopJoinFragment,
					shopJoinFragment.getActivity(),
					shopJoinFragment.idCardAddView,"1");

		} else {
			Toast.makeText(
					shopJoinFragment.getActivity().getApplicationContext(),
					"sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
		}
	}
}
