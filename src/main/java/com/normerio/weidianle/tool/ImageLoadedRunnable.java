/*
 * Value holder posted by ImageLoadRunnable through the loader's handler. run forwards the drawable
 * and URL unchanged, so a callback can tell which request a result belongs to.
 */
package com.normerio.weidianle.tool;

import android.graphics.drawable.Drawable;

/**
 * 在主线程把下载好的图片（失败时为 null）交给回调
 */
class ImageLoadedRunnable implements Runnable {
    private final ImageLoadCallback callback;
    private final Drawable drawable;
    private final String imageUrl;

    ImageLoadedRunnable(ImageLoadCallback callback, Drawable drawable, String imageUrl) {
        this.callback = callback;
        this.drawable = drawable;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        callback.onImageLoaded(drawable, imageUrl);
    }
}
