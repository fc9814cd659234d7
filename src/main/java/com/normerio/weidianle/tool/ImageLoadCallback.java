/*
 * Implemented by callers of AsyncImageLoader to receive each drawable together with the URL it
 * came from.
 */
package com.normerio.weidianle.tool;

import android.graphics.drawable.Drawable;

/**
 * AsyncImageLoader 下载完一张图片后在主线程回调。
 */
public interface ImageLoadCallback {

    void onImageLoaded(Drawable drawable, String imageUrl);
}
