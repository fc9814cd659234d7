/*
 * A full-screen popup offering camera, gallery or cancel for choosing a picture. The constructor
 * inflates the layout and shows the window at the bottom of parent. It wires each button to a
 * listener that holds this window, so the listeners can reach the fragment and dismiss the popup.
 * photoType is forwarded unchanged to the camera and gallery listeners.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.normerio.weidianle.R;

/**
 * 打开图片选择窗口，可以选择拍摄照片或者从图库中选择照片
 */
public class PhotoSourcePopupWindow extends PopupWindow {
    final ShopJoinFragment fragment;

    /** Displays a list of options to choose from. */
    public PhotoSourcePopupWindow(final ShopJoinFragment fragment, Context context, View parent,
            String photoType) {
        super();
        this.fragment = fragment;

        View view = View.inflate(context,
                R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // On older Android versions, PopupWindow needs a non-null background for outside touches
        // and the back key to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window is shown before the buttons get their listeners; clicks arrive only through
        // later UI-thread events.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button galleryButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        cameraButton.setOnClickListener(new CameraOptionClickListener(this, photoType));
        galleryButton.setOnClickListener(new GalleryOptionClickListener(this, photoType));
        cancelButton.setOnClickListener(new PopupCancelClickListener(this));

    }

}
