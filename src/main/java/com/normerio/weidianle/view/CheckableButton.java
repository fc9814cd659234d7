/*
 * RadioButton with its radio mark removed and its text centred, so the checked state shows only
 * through the attr_item_bg background.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.widget.RadioButton;

/**
 * 可选中的属性按钮：点击只会选中（不会取消），取消由 AttributeSelectView 处理
 *
 */
public class CheckableButton extends RadioButton
{
    public CheckableButton(Context context)
    {
        super(context);
        setButtonDrawable(null);
        setGravity(android.view.Gravity.CENTER);
        setBackgroundResource(com.normerio.weidianle.R.drawable.attr_item_bg);
    }
}
