package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

class ViewPagerImageLoadCallback implements ImageLoadCallback {
    final ViewPagerImageCallback owner;
    private final int index;// 当前position

    ViewPagerImageLoadCallback(ViewPagerImageCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        owner.activity.imageDrawables[index] = drawable;
        // Only the callback for the last index sends message 0. The loader answers in the order
        // it was asked, so the other slots are filled by then.
        if (index == owner.activity.imageUrls.length - 1) {
            owner.activity.handler.sendEmptyMessage(0);
        }
    }
}
