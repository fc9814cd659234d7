package com.normerio.weidianle.imagecache;

import android.widget.ImageView;

/**
 * Contains the relevant information to load (and decode if applicable) asynchronously.
 */
class LoadTask {
    final ImageLoader owner;
    ImageView view;
    String url;
    String cachePath;
    int placeholder;
    /**
     * Both stay 0 unless set. Both non-zero selects thumbnail cropping and size-suffixed cache
     * keys.
     */
    int reqWidth = 0;
    int reqHeight = 0;

    LoadTask(ImageLoader owner, ImageView view, String url, String cachePath, int placeholder) {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.cachePath = cachePath;
        this.placeholder = placeholder;
    }
}
