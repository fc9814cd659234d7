/*
 * Refills the sub-category list when a group is clicked, copying that group's names from
 * subCategories into the tab's items.
 */
package com.normerio.weidianle.view;

import android.view.View;

import com.normerio.weidianle.adapter.ChoiceItemClickListener;

/**
 * 二级分类点击事件
 *
 */
class SubCategoryClickListener implements ChoiceItemClickListener
{
    final CategoryTabView categoryTab;
    
    SubCategoryClickListener(CategoryTabView categoryTab)
    {
        this.categoryTab = categoryTab;
    }
    
    @Override
    public void onItemClick(View v, int type)
    {
        // Positions at or past the number of stored groups are ignored and leave items unchanged.
        if (type < categoryTab.subCategories.size())
        {
            categoryTab.items.clear();
            
            // A group with no entry leaves items empty after the clear above, so the list shows no
            // rows.
            if (categoryTab.subCategories.get(type) == null
                || "".equals(categoryTab.subCategories.get(type)))
            {
                
            }
            else
            {
                categoryTab.items.addAll(categoryTab.subCategories.get(type));
            }
            
            // Needed so the adapter that shows items redraws with the new contents.
            categoryTab.adapter.notifyDataSetChanged();
        }
    }
    
}
