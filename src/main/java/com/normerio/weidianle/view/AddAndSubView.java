/*
 * Builds a horizontal row of a minus button, a numeric text field starting at 1 and a plus button,
 * all in code. A click rewrites the field text from the current quantity. The QuantityTextWatcher
 * on the field then updates quantity, and after that the listener is told the new value.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量加减控件：减号、数量输入框、加号
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener
{
    Context context;
    
    EditText quantityEdit;
    
    /**
     * Kept in step with the field text by QuantityTextWatcher. The plus and minus buttons count
     * from this value, not from the text.
     */
    int quantity = 1;
    
    private Button subButton;
    
    private Button addButton;
    
    private OnTabItemClickListener onNumChangeListener;
    
    public AddAndSubView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        subButton = new Button(context);
        subButton.setText("-");
        subButton.setOnClickListener(this);
        
        quantityEdit = new EditText(context);
        // TYPE_CLASS_NUMBER limits the soft keyboard to digits.
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityEdit.setGravity(Gravity.CENTER);
        quantityEdit.setMinEms(2);
        quantityEdit.setText(String.valueOf(quantity));
        // The watcher is attached after the first setText, so building the view does not trigger
        // it.
        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
        
        addButton = new Button(context);
        addButton.setText("+");
        addButton.setOnClickListener(this);
        
        addView(subButton);
        addView(quantityEdit);
        addView(addButton);
    }
    
    public EditText getEditText()
    {
        return quantityEdit;
    }
    
    /**
     * 数量经加减按钮改变后回调 onItemClick(本控件, 按钮id, 新数量)
     */
    public void setOnNumChangeListener(OnTabItemClickListener listener)
    {
        onNumChangeListener = listener;
    }
    
    @Override
    public void onClick(View v)
    {
        // 设置文本后由 QuantityTextWatcher 更新 quantity（小于1时提示并回到1）
        if (v == addButton)
        {
            quantityEdit.setText(String.valueOf(quantity + 1));
        }
        else
        {
            // Any view other than addButton counts as minus. Only the two buttons have this view
            // as their listener.
            quantityEdit.setText(String.valueOf(quantity - 1));
        }
        // setText runs the watcher synchronously, so quantity already holds the updated value
        // here.
        if (onNumChangeListener != null)
        {
            onNumChangeListener.onItemClick(this, v.getId(), quantity);
        }
    }
}
