/*
 * An ImageView that clips its image to a rounded rectangle or an oval. The clip can also cover the
 * whole view, background included. One shared Path is rebuilt from the current size on every draw.
 * Corner radius, border width and color, oval and mutate_background come from layout attributes. A
 * positive border width strokes the same shape after the image is drawn.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.normerio.weidianle.StyleableIds;

/**
 * 圆角（或椭圆）图片，可带边框；mutate_background 为 true 时背景也裁成同样形状
 */
public class RoundedImageView extends ImageView
{
    private float cornerRadius;
    
    private float borderWidth;
    
    private int borderColor;
    
    private boolean mutateBackground;
    
    private boolean oval;
    
    private final Path clipPath = new Path();
    
    private final RectF bounds = new RectF();
    
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public RoundedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundedImageView);
        cornerRadius = a.getDimension(StyleableIds.RoundedImageView_corner_radius, 0);
        borderWidth = a.getDimension(StyleableIds.RoundedImageView_border_width, 0);
        borderColor = a.getColor(StyleableIds.RoundedImageView_border_color, Color.BLACK);
        mutateBackground = a.getBoolean(StyleableIds.RoundedImageView_mutate_background, false);
        oval = a.getBoolean(StyleableIds.RoundedImageView_oval, false);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }
    
    /**
     * Returns the shared clipPath, which every call overwrites, so each result must be used before
     * the next call.
     */
    private Path shape(float inset)
    {
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        if (oval)
        {
            clipPath.addOval(bounds, Path.Direction.CW);
        }
        else
        {
            // Oval takes precedence, and cornerRadius is ignored for it.
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        return clipPath;
    }
    
    @Override
    public void draw(Canvas canvas)
    {
        // With mutateBackground, draw clips everything, background included, and onDraw then clips
        // the image again inside that.
        if (mutateBackground)
        {
            int count = canvas.save();
            canvas.clipPath(shape(0));
            super.draw(canvas);
            canvas.restoreToCount(count);
        }
        else
        {
            super.draw(canvas);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        // save and restoreToCount stop the clip from affecting the border drawn afterwards.
        int count = canvas.save();
        canvas.clipPath(shape(0));
        super.onDraw(canvas);
        canvas.restoreToCount(count);
        if (borderWidth > 0)
        {
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // view. For example, width 4 insets by 2 and covers 0 to 4px from each edge.
            canvas.drawPath(shape(borderWidth / 2), borderPaint);
        }
    }
}
