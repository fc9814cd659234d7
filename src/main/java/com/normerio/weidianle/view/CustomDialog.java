/*
 * Subclasses Dialog with a static factory that builds a dialog with a given content layout, window
 * gravity, pixel width and optional window animation, and returns it without showing it.
 */
package com.normerio.weidianle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.normerio.weidianle.R;

/**
 * 自定义对话框：指定内容布局、宽度、位置和窗口动画
 */
public class CustomDialog extends Dialog
{
    public CustomDialog(Context context, int theme)
    {
        super(context, theme);
    }
    
    /**
     * @param widthPx 对话框宽度（像素）
     * @param layoutRes 内容布局
     * @param gravity 窗口位置，如 Gravity.CENTER、Gravity.BOTTOM
     * @param animStyle 窗口动画样式，0 表示不设动画
     */
    public static CustomDialog create(Context context, int widthPx, int layoutRes, int gravity, int animStyle)
    {
        CustomDialog dialog = new CustomDialog(context, R.style.shareDialog_style);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width goes into the window's own layout params, and setAttributes re-applies them;
        // the height is left as it was.
        lp.width = widthPx;
        window.setAttributes(lp);
        // Zero means no animation, so setWindowAnimations is skipped and the window keeps whatever
        // it already had.
        if (animStyle != 0)
        {
            window.setWindowAnimations(animStyle);
        }
        return dialog;
    }
}
