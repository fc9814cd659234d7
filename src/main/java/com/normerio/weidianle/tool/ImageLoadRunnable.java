/*
 * Worker-thread task that downloads one image, stores it under its URL in the loader's shared
 * cache, and then posts the result through the loader's handler so that the callback runs there.
 */
package com.normerio.weidianle.tool;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * 在加载器的工作线程下载一张图片，存入缓存，再到主线程回调
 */
class ImageLoadRunnable implements Runnable {
    final AsyncImageLoader loader;
    private final String imageUrl;
    private final ImageLoadCallback callback;

    ImageLoadRunnable(AsyncImageLoader loader, String imageUrl, ImageLoadCallback callback) {
        this.loader = loader;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        Drawable drawable = AsyncImageLoader.loadImageFromUrl(imageUrl);
        // The cache map is shared by all load tasks, so each write locks on the map itself.
        synchronized (loader.imageCache) {
            // A SoftReference lets the system reclaim the drawable under memory pressure, and a
            // null download result is stored the same way.
            loader.imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
        }
        loader.handler.post(new ImageLoadedRunnable(callback, drawable, imageUrl));
    }
}
