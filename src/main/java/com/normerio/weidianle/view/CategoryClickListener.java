/*
 * Reports a click in the category list: the clicked position selects a name from the tab's items,
 * which is stored as selectedName and passed to the tab's listener.
 */
package com.normerio.weidianle.view;

import android.view.View;

import com.normerio.weidianle.adapter.ChoiceItemClickListener;

/**
 * 类别列表点击事件
 *
 */
class CategoryClickListener implements ChoiceItemClickListener
{
    
    final CategoryTabView categoryTab;
    
    CategoryClickListener(CategoryTabView categoryTab)
    {
        this.categoryTab = categoryTab;
    }
    
    @Override
    public void onItemClick(View v, int type)
    {
        // With no listener set, the click is ignored and selectedName keeps its old value.
        if (categoryTab.listener != null)
        {
            categoryTab.selectedName = categoryTab.items.get(type);
            // The label argument is always empty here.
            categoryTab.listener.onSelect(categoryTab.selectedName, "");
        }
    }
}
