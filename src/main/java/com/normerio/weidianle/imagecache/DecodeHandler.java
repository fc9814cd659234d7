/*
 * Runs on ImageLoader's "image_loader" thread and turns the LoadTask in each MESSAGE_DECODE into a
 * bitmap. It decodes paths containing "dcim" straight from the file, otherwise tries the disk
 * cache, and on a miss downloads through ImageLoader.downloadBytes, then decodes, scales and
 * stores the result in both caches. Each decode message answers with one MESSAGE_COMPLETE to
 * resultHandler, with the bitmap or null, which ResultHandler pairs with the head of activeTasks.
 */
package com.normerio.weidianle.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DecodeHandler extends Handler {

    final ImageLoader loader;
    /**
     * loadNext sends DECODE, this handler sends COMPLETE to ResultHandler, and EXIT stops the
     * thread's loop.
     */
    final static int MESSAGE_DECODE = 1;
    final static int MESSAGE_COMPLETE = 2;
    final static int MESSAGE_EXIT = 3;

    public DecodeHandler(ImageLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case MESSAGE_DECODE:
                    Bitmap bitmap = null;
                    if (message.obj != null && (message.obj instanceof LoadTask)) {
                        LoadTask task = (LoadTask) message.obj;
                        String url = task.url;
                        if (url == null) {
                            // a task without url completes at once with no bitmap, so the next task
                            // is dispatched
                            loader.resultHandler.sendMessage(loader.resultHandler.obtainMessage(MESSAGE_COMPLETE, null));
                            // Leaving the switch here skips the completion sent at the end, so the
                            // task is answered only once.
                            break;
                        }
                        if (url.toLowerCase().contains("dcim")) {
                            // Local camera photo: decode straight from the file
                            // dynamically determine how much to scale down the image by looking at image resolution for memory optimization
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 1;
                            // This first pass reads only the photo's dimensions and allocates no
                            // pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(url, options);
                            // Integer division of pixels times 4 by 2,000,000: 2000x1000 gives
                            // 8,000,000 / 2,000,000 = 4 and decodes at 500x250. Below 500,000
                            // pixels the result is 0, which BitmapFactory treats as 1.
                            options.inSampleSize=options.outHeight*options.outWidth*4 / 2000000;
                            options.inJustDecodeBounds = false;

                            // resize the bitmap
                            bitmap=BitmapFactory.decodeFile(url,options);
                            // Both sizes set crops and scales the photo to reqWidth x reqHeight,
                            // recycling the input. Fading is enabled for camera photos only in
                            // this sized case.
                            if (task.reqWidth != 0 && task.reqHeight != 0) {
                                bitmap= ThumbnailUtils.extractThumbnail(bitmap,task.reqWidth,task.reqHeight,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                loader.fadeIn = true;
                            }
                        } else if (loader.diskCache != null) {
                            // Without a disk cache (its folder not writable) the image is downloaded.
                            // Sized requests are stored on disk under url+width+height, so they are
                            // looked up by that key, never by the full-size copy's.
                            bitmap = loader.diskCache.get(task.reqWidth != 0 && task.reqHeight != 0 ? url + task.reqWidth + task.reqHeight : url);
                        }
                        // Bitmaps from the file or the disk cache go into memory under the same
                        // key rule, without replacing an entry already there.
                        if (bitmap != null) {
                            if (task.reqWidth != 0 && task.reqHeight != 0) {
                                if (loader.memoryCache.get(url + task.reqWidth + task.reqHeight) == null) {
                                    loader.memoryCache.put(url + task.reqWidth + task.reqHeight, bitmap);
                                }
                            } else if (loader.memoryCache.get(url) == null) {
                                loader.memoryCache.put(url, bitmap);
                            }
                        } else {
                            try {
                                // downloadBytes returns null on any failure, leaving bitmap null
                                // so a null completion is sent.
                                byte[] imgData = loader.downloadBytes(url);
                                if (imgData != null) {
                                    Bitmap temp = null;
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 1;
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
                                    // Pixels times 4 above 1,200,000 halves each side: 700x500
                                    // gives 1,400,000 and decodes at 350x250, while 500x500 gives
                                    // 1,000,000 and stays full size.
                                    if (options.outHeight * options.outWidth * 4 > 1200000) {
                                        options.inSampleSize = 2;
                                    }
                                    options.inJustDecodeBounds = false;
                                    temp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
                                    // resize the bitmap
                                    if (task.reqWidth != 0 && task.reqHeight != 0) {
                                        bitmap= ThumbnailUtils.extractThumbnail(temp,task.reqWidth,task.reqHeight,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                    } else {
                                        bitmap = temp;
                                    }
                                    // A download is written to disk when a disk cache exists and
                                    // always to memory, replacing any memory entry. fadeIn tells
                                    // ResultHandler to cross-fade it in.
                                    if (bitmap != null && url != null) {
                                        if (task.reqWidth != 0 && task.reqHeight != 0) {
                                            if (loader.diskCache != null) {
                                                loader.diskCache.put(url + task.reqWidth + task.reqHeight, bitmap);
                                            }
                                            loader.memoryCache.put(url + task.reqWidth + task.reqHeight, bitmap);
                                        } else {
                                            if (loader.diskCache != null) {
                                                loader.diskCache.put(url, bitmap);
                                            }
                                            loader.memoryCache.put(url, bitmap);
                                        }
                                        loader.fadeIn = true;
                                    }
                                }
                            } catch (OutOfMemoryError oome) {
                                // Out of memory, simply discard the decoding/downloading tasks
                            }
                        }
                    }
                    // A bitmap assigned before an OutOfMemoryError, or null, is still reported, so
                    // ResultHandler frees the loader either way.
                    if (loader.resultHandler != null) {
                        Message msg = loader.resultHandler.obtainMessage(MESSAGE_COMPLETE, bitmap);
                        loader.resultHandler.sendMessage(msg);
                    }
                    break;
                case MESSAGE_EXIT:
                    // Stops this thread's looper, discarding messages still queued.
                    Looper.myLooper().quit();
                    break;
            }
        }
    }
}
