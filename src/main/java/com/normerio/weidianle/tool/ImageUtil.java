/*
 * Prepares share thumbnails in two steps. compressBitmap shrinks the longest side to at most 150
 * pixels, then createThumbnail re-encodes the result as JPEG at falling quality until it fits and
 * decodes it again. The other public methods only delegate, so changes in behaviour belong in
 * those two.
 */
package com.normerio.weidianle.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享缩略图的处理：先等比缩小，再压缩到微信、微博要求的 32KB 以内。
 * compressBitmap、compressImage、scaleBitmap 是同一个方法；createThumbnail、compressThumb 也是。
 */
public class ImageUtil {
    private static final int THUMB_SIZE = 150;
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /** 等比缩小到边长不超过 THUMB_SIZE，needRecycle 时回收原图 */
    public static Bitmap compressBitmap(Bitmap bitmap, boolean needRecycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale is capped at 1, so small images are never enlarged. For example, 600x300 gives
        // 150/600 = 0.25 and becomes 150x75, while 100x80 keeps a scale of 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        // Math.max(1, ...) stops a very thin image from rounding to a zero dimension, which
        // createScaledBitmap rejects.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        // createScaledBitmap can return the same object when the size is unchanged, so the
        // original is recycled only when a new bitmap was made.
        if (needRecycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static Bitmap compressImage(Bitmap bitmap, boolean needRecycle) {
        return compressBitmap(bitmap, needRecycle);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, boolean needRecycle) {
        return compressBitmap(bitmap, needRecycle);
    }

    /** 以 JPEG 逐步降低质量，直到不超过 32KB，再解码成缩略图 */
    public static Bitmap createThumbnail(Bitmap bitmap, BitmapFactory.Options options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 90, 80 and so on to 10. At 10 the loop stops even when the bytes are
        // still above 32 KB, so a very large bitmap can stay over the limit.
        while (out.size() > MAX_THUMB_BYTES && quality > 10) {
            // reset discards the previous attempt, so out.size() measures only the latest
            // encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // options go straight to the decoder, for example to subsample. Because the data is JPEG,
        // any transparency is lost.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static Bitmap compressThumb(Bitmap bitmap, BitmapFactory.Options options) {
        return createThumbnail(bitmap, options);
    }
}
