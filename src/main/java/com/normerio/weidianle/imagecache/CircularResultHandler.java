/*
 * For each MESSAGE_COMPLETE, takes the oldest active task off the loader's queue and shows the
 * bitmap only while the task's view is still tagged with that task's url.
 */
package com.normerio.weidianle.imagecache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CircularResultHandler extends Handler {
    final AvatarImageLoader loader;

    CircularResultHandler(AvatarImageLoader parent) {
        super();
        this.loader = parent;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case CircularDecodeHandler.MESSAGE_COMPLETE:
                    CircularLoadTask completedTask = (CircularLoadTask) loader.activeTasks.remove();
                    if (completedTask != null && completedTask.view != null && completedTask.view.getTag() != null &&
                            completedTask.url != null && (message.obj instanceof Bitmap) && message.obj != null) {
                        Bitmap bitmap = (Bitmap) message.obj;
                        // A view rebound to another url since the request keeps its new image, not
                        // this stale one.
                        if (completedTask.url.equals((String) completedTask.view.getTag())) {
                            loader.applyBitmap(completedTask.view, bitmap, loader.fadeIn);
                            loader.fadeIn = false;
                        }
                    }
                    break;
            }
        }
        // Runs for every message, even with a null bitmap, so the loader is marked free and
        // loadNext dispatches the next pending task.
        loader.loaderIdle = true;
        if (loader.loaderHandler != null) {
            loader.loadNext();
        }
    }
}
