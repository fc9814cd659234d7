/*
 * Keeps one checked button per attribute group of an AttributeSelectView and reports the chosen
 * attribute name under the group's title.
 */
package com.normerio.weidianle.view;

import java.util.List;
import java.util.Map;

/**
 * 选中监听
 *
 */
class ItemCheckedHandler implements OnItemCheckedListener
{
    private final List attributes;
    
    final AttributeSelectView attributeView;
    
    ItemCheckedHandler(AttributeSelectView attributeView, List attributes)
    {
        this.attributeView = attributeView;
        this.attributes = attributes;
    }
    
    @Override
    public void onItemChecked(CheckableButton checkableButton)
    {
        if (checkableButton.getTag() != null)
        {
            // Each button's tag holds its position as text, and that number indexes both
            // attributeView.buttons and attributes.
            int index = Integer.valueOf(checkableButton.getTag()
                .toString());
            
            // Unchecks the previously selected button before moving selectedIndex; checking the
            // current button again skips this step.
            if (index != attributeView.selectedIndex)
            {
                ((CheckableButton)attributeView.buttons.get(attributeView.selectedIndex))
                    .setChecked(false);
                
                attributeView.selectedIndex = index;
            }
            
            // Reported on every check, including a repeat of the same button, as the title text
            // plus the "name" entry of the attribute map at index.
            attributeView.listener.putParam(attributeView.titleView.getText()
                .toString(), ((Map)attributes.get(index)).get("name")
                .toString());
        }
    }
}
