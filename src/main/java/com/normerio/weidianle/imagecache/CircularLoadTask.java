/*
 * Carries one avatar request for a CircularImage through the decode and result handlers.
 */
package com.normerio.weidianle.imagecache;

import com.normerio.weidianle.tool.CircularImage;

/**
 * Contains the relevant information to load (and decode if applicable) asynchronously.
 */
class CircularLoadTask {
    final AvatarImageLoader owner;
    CircularImage view;
    String url;
    String cachePath;
    int placeholder;
    /**
     * Zero means full size. Only when both are nonzero does the decoder crop to them and use
     * url+width+height as the cache key.
     */
    int reqWidth = 0;
    int reqHeight = 0;

    CircularLoadTask(AvatarImageLoader owner, CircularImage view, String url, String cachePath, int placeholder) {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.cachePath = cachePath;
        this.placeholder = placeholder;
    }
}
