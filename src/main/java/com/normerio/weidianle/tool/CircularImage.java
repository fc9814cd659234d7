/*
 * An ImageView that clips all of its drawing, background included, to the largest circle centred
 * in its bounds.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：背景和图片都只画在控件中央的内切圆里。
 */
public class CircularImage extends ImageView {

    private final Path circle = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side: a 120x80 view gets a circle of radius 40 centred at
        // 60,40.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        super.draw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on this canvas is not
        // affected.
        canvas.restoreToCount(save);
    }
}
