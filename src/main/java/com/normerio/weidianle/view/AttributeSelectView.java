/*
 * Lays out a title and a grid of CheckableButtons built from option strings. Item sizes are
 * converted from dp to pixels, and rows wrap by the available width. Each option is also stored in
 * attributes as a map keyed "name". That list and this view are shared with ItemCheckedHandler,
 * which receives every button click.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品属性选择：标题 + 按钮（按宽度换行），选中一项时通知 OnCategorySelectListener(标题, 选项)
 *
 */
public class AttributeSelectView extends LinearLayout implements View.OnClickListener
{
    private final int itemWidth;
    
    private final int itemHeight;
    
    private final int totalWidth;
    
    TextView titleView;
    
    List buttons = new ArrayList();
    
    int selectedIndex = 0;
    
    OnCategorySelectListener listener;
    
    private final List attributes = new ArrayList();
    
    private final ItemCheckedHandler checkedHandler = new ItemCheckedHandler(this, attributes);
    
    public AttributeSelectView(Context context, int itemWidth, int itemHeight, int totalWidth)
    {
        super(context);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Item sizes arrive in dp and are stored in pixels, so 80dp at density 2.0 becomes 160px.
        // totalWidth is stored as given, so it must already be in pixels.
        this.itemWidth = (int)(itemWidth * density);
        this.itemHeight = (int)(itemHeight * density);
        this.totalWidth = totalWidth;
        titleView = new TextView(context);
        addView(titleView);
    }
    
    public void setName(String name)
    {
        titleView.setText(name);
    }
    
    public void setModifyedListener(OnCategorySelectListener listener)
    {
        this.listener = listener;
    }
    
    public void setOptions(String[] options)
    {
        setChoices(options);
    }
    
    public void setChoices(String[] choices)
    {
        // For example, totalWidth 720 and itemWidth 160 give 4 buttons per row. Math.max keeps at
        // least one per row when an item is wider than the total.
        int perRow = Math.max(1, totalWidth / itemWidth);
        LinearLayout row = null;
        for (int i = 0; i < choices.length; i++)
        {
            // i starts at 0, so a row always exists before the first button is added. Calling this
            // method again appends new rows and attributes after the existing ones.
            if (i % perRow == 0)
            {
                row = new LinearLayout(getContext());
                addView(row);
            }
            Map<String, String> attribute = new HashMap<String, String>();
            attribute.put("name", choices[i]);
            attributes.add(attribute);
            CheckableButton button = new CheckableButton(getContext());
            button.setText(choices[i]);
            // The tag holds the option's index within this call, matching its position in
            // attributes and buttons after the first call.
            button.setTag(i);
            button.setOnClickListener(this);
            buttons.add(button);
            row.addView(button, new LinearLayout.LayoutParams(itemWidth, itemHeight));
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Every view registered here is a CheckableButton, which makes the cast hold.
        checkedHandler.onItemChecked((CheckableButton)v);
    }
}
