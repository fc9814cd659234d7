/*
 * Static helpers that decode a file into a bitmap and draw a bitmap stretched into a new ARGB
 * bitmap with rounded corners.
 */
package com.normerio.weidianle.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 加盟页面的图片处理：读取裁剪后的图片文件，缩放成预览图。
 */
public class BitmapUtils {

    /** 读取图片文件，读不到时返回 null */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片缩放到 width x height，四角按 px 像素的半径做成圆角。
     */
    public static Bitmap resizeBitmap(int width, int height, Bitmap bitmap, int px) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        // The rounded rectangle is drawn first as the mask, so it must come before the SRC_IN
        // draw.
        canvas.drawRoundRect(rect, px, px, paint);
        // SRC_IN keeps source pixels only where the mask already has alpha, which cuts off the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source is stretched to the target size without keeping its aspect ratio; for
        // example, 400x200 drawn into 100x100 is squeezed horizontally.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, width, height), paint);
        return output;
    }
}
