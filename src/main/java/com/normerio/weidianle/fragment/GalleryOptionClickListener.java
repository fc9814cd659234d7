/*
 * Opens the system image picker from PhotoSourcePopupWindow and then closes the popup.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryOptionClickListener implements View.OnClickListener {
    final PhotoSourcePopupWindow dialog;
    private final String picType;

    GalleryOptionClickListener(PhotoSourcePopupWindow dialog, String picType) {
        this.dialog = dialog;
        this.picType = picType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells the fragment's onActivityResult which picture came back: type "0"
        // uses 1 and type "1" uses 3. Any other type starts no picker but still dismisses the
        // popup.
        if ("0".equals(picType)) {
            dialog.fragment.startActivityForResult(intent, 1);
        } else if ("1".equals(picType)) {
            dialog.fragment.startActivityForResult(intent, 3);
        }
        dialog.dismiss();
    }

}
