/*
 * Puts bitmaps into CircularImage views, taking them from memory when possible and otherwise
 * through a background decode queue. displayImage tags the view with its URL and shows a memory
 * hit at once. On a miss, enqueue pushes a CircularLoadTask. loadNext starts the "avatar_loader"
 * HandlerThread on first use and hands over one task at a time, setting loaderIdle to false so
 * later tasks wait in pendingTasks. getInstance enforces the main thread, and these fields are
 * only changed through the methods below.
 */
package com.normerio.weidianle.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.normerio.weidianle.tool.CircularImage;
import com.normerio.weidianle.tool.Location;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/**
 * The CircularImage twin of ImageLoader: the same memory cache, disk cache and single
 * "avatar_loader" thread, working through CircularLoadTask, CircularDecodeHandler and
 * CircularResultHandler.
 */
public class AvatarImageLoader {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static AvatarImageLoader instance;
    /**
     * The application context cast to Location; getInstance throws ClassCastException if the
     * application object is of another type.
     */
    private static Location appContext;
    Handler loaderHandler;

    /**
     * A stack, so the newest pending request is decoded first.
     */
    private Stack pendingTasks = new Stack<CircularLoadTask>();
    /**
     * Tasks already handed to the loader thread; enqueue never removes tasks from here.
     */
    Queue activeTasks = new LinkedList<CircularLoadTask>();
    /**
     * Gate that keeps at most one task in flight; loadNext sends nothing while it is false.
     */
    boolean loaderIdle = true;
    boolean fadeIn = true;
    Handler resultHandler = new CircularResultHandler(AvatarImageLoader.this);
    LruCache memoryCache;
    DiskImageCache diskCache;
    /** Downloads and names cache files the way ImageLoader does. */
    private final ImageLoader images;

    private AvatarImageLoader(Context context) {
        images = ImageLoader.getInstance(context);
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = activityManager.getMemoryClass();
        // Budget in bytes, an eighth of the memory class capped at 32 MB. For example, memClass 64
        // is capped to 32, and 32 × 1024 × 1024 / 8 = 4,194,304 bytes, while memClass 16 gives
        // 2,097,152 bytes.
        final int cacheSize = (((memClass > 32 ? 32 : memClass) * 1024 * 1024) / 8);
        memoryCache = new BitmapMemoryCache(this, cacheSize);
        // Disk cache capped at 20 MB in the thumbnails directory.
        diskCache = DiskImageCache.open(context, DiskImageCache.getDiskCacheDir(context, "thumbnails"), 20 * 1024 * 1024);
    }

    /**
     * Must be called on the main thread, like ImageLoader.getInstance.
     */
    public static AvatarImageLoader getInstance(Context ctx) {
        // Throws on any thread but the main one, which keeps the shared fields on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        }
        // Set only once, so the first caller's application context is used for the life of the
        // process.
        if (appContext == null) {
            appContext = (Location) ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new AvatarImageLoader(appContext);
        }
        return instance;
    }

    final void loadNext() {
        CircularLoadTask task = null;
        // The loader thread is created lazily on the first loadNext and is not stopped in this
        // class.
        if (loaderHandler == null) {
            HandlerThread loaderThread = new HandlerThread("avatar_loader");
            loaderThread.start();
            loaderHandler = new CircularDecodeHandler(AvatarImageLoader.this, loaderThread.getLooper());
        }
        // Nothing is sent while a task is in flight or the stack is empty; the task stays pending.
        if (loaderIdle && pendingTasks.size() > 0) {
            task = (CircularLoadTask) pendingTasks.pop();
            // The message carries the task as its obj for CircularDecodeHandler.
            Message msg = loaderHandler.obtainMessage(CircularDecodeHandler.MESSAGE_DECODE, task);
            loaderHandler.sendMessage(msg);
            loaderIdle = false;
            activeTasks.add(task);
        }
    }

    /**
     * With fadeIn, this cross-fades from a transparent drawable to the bitmap over 300 ms and sets
     * the result as the view's background. Without fadeIn, it sets the bitmap directly as the
     * image.
     */
    void applyBitmap(CircularImage view, Bitmap bitmap, boolean fadeIn) {
        if (fadeIn) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(android.R.color.transparent),
                    new BitmapDrawable(view.getResources(), bitmap)
            });
            transition.setCrossFadeEnabled(true);
            view.setBackground(transition);
            transition.startTransition(300);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Delegates to the shared ImageLoader, so both loaders download the same way.
     */
    byte[] downloadBytes(String url) {
        return images.downloadBytes(url);
    }

    public void displayImage(CircularImage imageView, String url, int defaultResId) {
        if (imageView != null) {
            String urlTag = null;
            // The tag holds the URL last requested for this view.
            if (imageView.getTag() != null) {
                urlTag = imageView.getTag().toString();
            }
            // A request for the URL already in the tag does nothing, so an image that is shown or
            // pending is not loaded again.
            if (urlTag == null || !urlTag.equals(url)) {
                // A negative defaultResId skips the placeholder. Otherwise the placeholder is set
                // only when no background exists, and the old image is cleared.
                if (defaultResId >= 0) {
                    if (imageView.getBackground() == null) {
                        imageView.setBackgroundResource(defaultResId);
                    }
                    imageView.setImageDrawable(null);
                }

                // A null or empty URL leaves the placeholder, and the tag keeps its old value.
                if (url != null && !url.equals("")) {
                    imageView.setTag(url);
                    Bitmap bitmap = (Bitmap) memoryCache.get(url);
                    if (bitmap != null) {
                        // Memory hits are applied without the fade.
                        applyBitmap(imageView, bitmap, false);
                    } else {
                        String cachePath = images.buildCachePath(url);
                        // When no cache path can be built, nothing is queued and the placeholder
                        // stays.
                        if (cachePath != null) {
                            enqueue(new CircularLoadTask(AvatarImageLoader.this, imageView, url, cachePath, defaultResId));
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes other pending tasks for the same view first, so a reused view loads only its latest
     * URL. For example, if A and then B are requested before A starts, only B remains.
     */
    private void enqueue(CircularLoadTask task) {
        Iterator iter = pendingTasks.iterator();
        while (iter.hasNext()) {
            CircularLoadTask t = (CircularLoadTask) iter.next();
            if (t.view == task.view) {
                iter.remove();
            }
        }
        // Pushed on top and then loadNext is tried, which starts it at once only if the loader is
        // idle.
        pendingTasks.push(task);
        loadNext();
    }
}
