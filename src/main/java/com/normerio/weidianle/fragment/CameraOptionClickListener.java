/*
 * Handles the camera choice in PhotoSourcePopupWindow by passing the photo type on to the
 * fragment's openCamera and then closing the popup.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

/**
 * 点击拍照事件
 */
class CameraOptionClickListener implements View.OnClickListener {
    final PhotoSourcePopupWindow dialog;
    private final String photoType;

    CameraOptionClickListener(PhotoSourcePopupWindow dialog, String type) {
        this.dialog = dialog;
        this.photoType = type;
    }

    @Override
    public void onClick(View v) {
        dialog.fragment.openCamera(photoType);
        dialog.dismiss();
    }
}
