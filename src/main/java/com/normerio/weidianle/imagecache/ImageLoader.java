/*
 * Single shared loader, created on the UI thread, that shows remote images in ImageViews. display
 * applies memory-cache hits at once and otherwise pushes a LoadTask onto a stack, so the newest
 * request runs first. loadNext sends one task at a time to a DecodeHandler thread and moves it to
 * activeTasks; ResultHandler applies the result, sets loaderIdle again and calls loadNext. fadeIn
 * is shared: the decoder sets it and ResultHandler clears it after use.
 */
package com.normerio.weidianle.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.normerio.weidianle.tool.Location;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ImageLoader {

    private static ImageLoader instance;
    private static Location appContext;
    Handler loaderHandler; // Run tasks on helper thread

    // For Downloading/Decoding Images
    private Stack pendingTasks = new Stack<LoadTask>(); //Stack of tasks waiting to be executed
    Queue activeTasks = new LinkedList<LoadTask>(); //queue of tasks currently being executed
    boolean loaderIdle = true; // true while no task is being executed
    boolean fadeIn = true;
    Handler resultHandler = new ResultHandler(ImageLoader.this);
    public LruCache memoryCache;
    public DiskImageCache diskCache;

    private ImageLoader(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = activityManager.getMemoryClass();
        // memClass is capped at 32 and an eighth taken: 64 gives 32 * 1024 * 1024 / 8 = 4,194,304,
        // and 16 gives 2,097,152.
        final int cacheSize = (((memClass > 32 ? 32 : memClass) * 1024 * 1024) / 8);
        memoryCache = new BitmapMemoryCache(this, cacheSize);
        diskCache = DiskImageCache.open(context, DiskImageCache.getDiskCacheDir(context, "thumbnails"), 20 * 1024 * 1024);
    }

    public static ImageLoader getInstance(Context ctx) {
        // Building the instance here binds resultHandler to the main looper, so results are
        // applied on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        }
        if (appContext == null) {
            appContext = (Location) ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new ImageLoader(appContext);
        }
        return instance;
    }

    final void loadNext() {
        LoadTask task = null;
        if (loaderHandler == null) {
            HandlerThread loaderThread = new HandlerThread("image_loader");
            loaderThread.start();
            loaderHandler = new DecodeHandler(ImageLoader.this, loaderThread.getLooper());
        }
        // Only one task is in flight; while loaderIdle is false, new tasks wait on the stack.
        if (loaderIdle && pendingTasks.size() > 0) {
            task = (LoadTask) pendingTasks.pop();
            Message msg = loaderHandler.obtainMessage(DecodeHandler.MESSAGE_DECODE, task);
            loaderHandler.sendMessage(msg);
            loaderIdle = false;
            // activeTasks keeps send order, which lets ResultHandler match each completion to its
            // task.
            activeTasks.add(task);
        }
    }

    void applyBitmap(ImageView view, Bitmap bitmap, boolean fadeIn) {
        // Fading shows the bitmap as the background of a 300 ms cross-fade from transparent, not
        // as the image drawable.
        if (fadeIn) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(android.R.color.transparent),
                    new BitmapDrawable(bitmap)
            });
            transition.setCrossFadeEnabled(true);
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(transition);
            } else {
                view.setBackgroundDrawable(transition);
            }
            transition.startTransition(300);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    byte[] downloadBytes(String url) {
        byte[] bytes = null;
        try {
            HttpGet req = new HttpGet(com.normerio.weidianle.tool.HttpRequest.resolveUrl(url));
            HttpResponse resp = appContext.getHttpClient().execute(req);
            bytes = org.apache.http.util.EntityUtils.toByteArray(resp.getEntity());
        } catch (Exception e1) {
            //ignore
        }
        return bytes;
    }

    public String buildCachePath(String url) {
        int dot = url.lastIndexOf('.');
        // A url without a dot gets no cache path, and display then skips loading it.
        if (dot == -1) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(appContext.getCacheDir().toString()).append('/');
            sb.append(CacheNameUtil.toFileName(url)).append(url.substring(dot));
            return sb.toString();
        }
    }

    public void display(ImageView imageView, String url, int defaultResId) {
        if (imageView != null) {
            String urlTag = null;
            if (imageView.getTag() != null) {
                urlTag = imageView.getTag().toString();
            }
            // A view already tagged with this url is left as it is, so binding the same image
            // again does nothing.
            if (urlTag == null || !urlTag.equals(url)) {
                if (defaultResId >= 0) {
                    // The placeholder is set only when no background exists, and the image is
                    // cleared so the old picture is hidden while loading.
                    if (imageView.getBackground() == null) {
                        imageView.setBackgroundResource(defaultResId);
                    }
                    imageView.setImageDrawable(null);
                }

                if (url != null && !url.equals("")) {
                    // The tag is set first so ResultHandler can tell, when the result arrives,
                    // whether the view still wants this url.
                    imageView.setTag(url);
                    Bitmap bitmap = (Bitmap) memoryCache.get(url);
                    if (bitmap != null) {
                        // The image bitmap exists in the memoryCache, apply it to the ImageView
                        applyBitmap(imageView, bitmap, false);
                    } else {
                        String cachePath = buildCachePath(url);
                        if (cachePath != null) {
                            enqueue(new LoadTask(ImageLoader.this, imageView, url, cachePath, defaultResId));
                        }
                    }
                }
            }
        }
    }

    public void enqueue(LoadTask task) {
        Iterator iter = pendingTasks.iterator();
        while (iter.hasNext()) {
            LoadTask t = (LoadTask) iter.next();
            // remove any pending tasks whose ImageView is the same as that of the new task
            if (t.view == task.view) {
                iter.remove();
            }
        }
        pendingTasks.push(task);
        loadNext();
    }
}
