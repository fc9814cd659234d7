/*
 * Shows a clear icon in the right compound-drawable slot only while the field is focused and not
 * empty, and empties the text when a touch lifts over that icon. The focus and text-change
 * callbacks both recompute whether the icon shows. The touch handler reads that slot to tell
 * whether the icon is currently showing.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：有焦点且有内容时右侧显示图标，点击图标清空内容
 */
public class ClearEditText extends EditText
{
    private Drawable clearDrawable;
    
    public ClearEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // 布局中设置的右侧图标优先，否则用系统的删除图标
        clearDrawable = getCompoundDrawables()[2];
        // A right drawable set in the layout is kept as the clear icon; only when the slot is
        // empty is the platform delete icon used.
        if (clearDrawable == null)
        {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete, null);
        }
        // setCompoundDrawables draws each drawable with its own bounds, so without these bounds
        // the icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The icon starts hidden, because a new field is neither focused nor known to have text.
        setClearIconVisible(false);
    }
    
    private void setClearIconVisible(boolean visible)
    {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // toggled.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
    
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (clearDrawable != null)
        {
            setClearIconVisible(focused && length() > 0);
        }
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造时 TextView 已会调用本方法，此时图标尚未取得
        if (clearDrawable != null)
        {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A non-null right drawable means the icon is showing right now, so a hidden icon never
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null)
        {
            // 抬起位置落在右侧图标上时清空
            if (event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight())
            {
                setText("");
            }
        }
        // The event still goes to EditText, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }
}
