/*
 * Keeps AddAndSubView.quantity in step with the text typed into its quantity field and holds the
 * value at 1 or more.
 */
package com.normerio.weidianle.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 文本监听
 *
 */
class QuantityTextWatcher implements TextWatcher
{
    final AddAndSubView addAndSubView;
    
    QuantityTextWatcher(AddAndSubView addAndSubView)
    {
        this.addAndSubView = addAndSubView;
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        String content = s.toString();
        
        // Empty text sets quantity to 1 while the field itself stays empty.
        if (content != null && !content.equals(""))
        {
            // Integer.parseInt throws on text that is not a plain integer or that falls outside
            // the int range.
            int valueInt = Integer.parseInt(content);
            
            //当小于1的时候弹出提示
            if (valueInt < 1)
            {
                Toast.makeText(addAndSubView.context, "亲，数量至少为1", Toast.LENGTH_SHORT)
                    .show();
                // Typing "0" shows the toast and replaces the text with "1"; with this watcher on
                // quantityEdit, that change comes back through afterTextChanged and sets quantity
                // to 1.
                addAndSubView.quantityEdit.setText("1");
            }
            else
            {
                // Moves the cursor to the end of the text, so after "12" it sits at position 2.
                addAndSubView.quantityEdit.setSelection(addAndSubView.quantityEdit.getText()
                    .toString()
                    .length());
                addAndSubView.quantity = valueInt;
            }
        }
        else
        {
            addAndSubView.quantity = 1;
            
        }
        
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
    }
    
}
