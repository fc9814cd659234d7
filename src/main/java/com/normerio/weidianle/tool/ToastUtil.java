/*
 * Wraps Toast.makeText with LENGTH_SHORT. It must be called on a thread with a Looper, normally
 * the main thread.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间显示一条提示。
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
