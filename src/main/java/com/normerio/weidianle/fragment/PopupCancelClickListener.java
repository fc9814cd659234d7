/*
 * Closes the photo source popup without choosing a picture when its cancel button is clicked.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

/**
 * 点击取消关闭按钮
 * 
 * 
 */
class PopupCancelClickListener implements View.OnClickListener {

    final PhotoSourcePopupWindow dialog;

    PopupCancelClickListener(PhotoSourcePopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
