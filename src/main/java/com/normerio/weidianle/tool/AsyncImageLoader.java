/*
 * Keeps loaded drawables in a map of soft references keyed by URL, guarded by synchronizing on
 * that map. When an entry is missing or has been cleared, a download is queued on a single worker
 * thread. ImageLoadRunnable receives this loader and does the work. loadImageFromUrl fetches
 * through HttpRequest.resolveUrl and returns null on any failure.
 */
package com.normerio.weidianle.tool;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步加载网络图片：已加载过的直接返回，否则在本加载器的工作线程按请求顺序下载，完成后在主线程回调 ImageLoadCallback。
 */
public class AsyncImageLoader {

    /**
     * Soft references let the system reclaim images when memory runs low; a cleared entry counts
     * as a miss.
     */
    Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /** 一个工作线程按请求的顺序逐个下载，回调也按这个顺序到达；空闲时线程退出 */
    private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * 返回本加载器已缓存的图片；没有时返回 null，下载完成后回调 callback(图片, url)。
     */
    public Drawable loadDrawable(String imageUrl, ImageLoadCallback callback) {
        synchronized (imageCache) {
            if (imageCache.containsKey(imageUrl)) {
                Drawable drawable = imageCache.get(imageUrl).get();
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // No pending check is made, so the same URL requested twice before it loads is queued
        // twice.
        worker.execute(new ImageLoadRunnable(this, imageUrl, callback));
        return null;
    }

    static Drawable loadImageFromUrl(String url) {
        try {
            InputStream in = new URL(HttpRequest.resolveUrl(url)).openStream();
            try {
                return Drawable.createFromStream(in, "src");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, such as a bad URL, a network error or a decode failure, yields null.
            return null;
        }
    }
}
