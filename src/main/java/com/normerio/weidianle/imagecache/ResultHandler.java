/*
 * On the UI thread, each MESSAGE_COMPLETE removes the oldest task from activeTasks and shows its
 * bitmap only if the task's view is still tagged with the task's url.
 */
package com.normerio.weidianle.imagecache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final ImageLoader loader;

    ResultHandler(ImageLoader parent) {
        super();
        this.loader = parent;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case DecodeHandler.MESSAGE_COMPLETE:
                    LoadTask completedTask = (LoadTask) loader.activeTasks.remove();
                    if (completedTask != null && completedTask.view != null && completedTask.view.getTag() != null &&
                            completedTask.url != null && (message.obj instanceof Bitmap) && message.obj != null) {
                        Bitmap bitmap = (Bitmap) message.obj;
                        // A view reused for another url since the request, as in a scrolling list,
                        // keeps its newer image.
                        if (completedTask.url.equals((String) completedTask.view.getTag())) {
                            loader.applyBitmap(completedTask.view, bitmap, loader.fadeIn);
                            loader.fadeIn = false;
                        }
                    }
                    break;
            }
        }
        // Reached for every message, even a null result, so the next pending task is always
        // dispatched.
        loader.loaderIdle = true;
        if (loader.loaderHandler != null) {
            loader.loadNext();
        }
    }
}
