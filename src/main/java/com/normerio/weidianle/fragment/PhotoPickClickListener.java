/*
 * Opens the photo source popup for the shop picture when external storage is mounted; otherwise it
 * shows a toast.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 选择照片事件
 * 
 */
class PhotoPickClickListener implements View.OnClickListener {
    final ShopJoinFragment fragment;

    PhotoPickClickListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 隐藏键盘
            View view = fragment.getActivity().getWindow().peekDecorView();
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The popup shows itself from its constructor, so the instance need not be kept. Type
            // "0" makes the gallery choice use request code 1.
            new PhotoSourcePopupWindow(fragment, fragment.getActivity(),
                    fragment.shopPicAddView, "0");
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
