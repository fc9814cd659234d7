/*
 * A vertical index bar that draws each letter from a string array resource in a cell of equal
 * height. A touch maps its y position to a cell, reports a newly entered letter to the
 * SectionListener and shows it in the optional TextView. Lifting or cancelling hides that view and
 * resets tracking.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 字母索引栏：触摸字母时回调并在提示框中显示该字母
 * 
 */
public class SideBar extends View
{
    private String[] letters = getResources().getStringArray(R.array.side_bar_letters);
    
    private SectionListener listener;
    
    /** 显示当前字母的提示框 */
    private TextView textView;
    
    /**
     * -1 when no letter is held, so the first letter touched is always reported.
     */
    private int touchedIndex = -1;
    
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public SideBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.side_bar_text));
        paint.setTextSize(getResources().getDimension(R.dimen.side_bar_text_size));
    }
    
    public void setTextView(TextView textView)
    {
        this.textView = textView;
    }
    
    public void setOnTouchingLetterChangedListener(SectionListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Example: a 520px bar with 26 letters gives 20px cells.
        float cellHeight = (float)getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++)
        {
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            // The baseline is the cell's bottom minus half the space left over. A 20px cell and
            // text size 12 give 16 for the first letter.
            canvas.drawText(letters[i], x, cellHeight * (i + 1) - (cellHeight - paint.getTextSize()) / 2, paint);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // y 250 of 520 with 26 letters gives 12.5, truncated to 12. A slightly negative y also
        // truncates to 0.
        int index = (int)(event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            touchedIndex = -1;
            if (textView != null)
            {
                textView.setVisibility(View.INVISIBLE);
            }
        }
        else if (index != touchedIndex && index >= 0 && index < letters.length)
        {
            // Reached only when the index changes and lies inside the array; moves past either end
            // are ignored.
            touchedIndex = index;
            if (listener != null)
            {
                listener.onSectionChanged(letters[index]);
            }
            if (textView != null)
            {
                textView.setText(letters[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Always returns true, so every move of the gesture arrives here.
        return true;
    }
}
