/*
 * LruCache for loader bitmaps that weighs each entry by its pixel bytes, so maxSize works as a
 * byte budget.
 */
package com.normerio.weidianle.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory cache of a loader: holds bitmaps by key up to maxSize bytes, dropping the least recently
 * used first.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {

    /**
     * owner is the loader (ImageLoader or AvatarImageLoader) that keeps this cache.
     */
    BitmapMemoryCache(Object owner, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Example: a 100×100 bitmap with 400 row bytes weighs 400 × 100 = 40,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
