/*
 * A shared static list with no synchronization; entries stay until someone removes them or clears
 * the list.
 */
package com.normerio.weidianle.tool;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟页面读取的原图，按读取顺序存放，离开页面时统一回收。
 */
public class BitmapCache {

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
}
