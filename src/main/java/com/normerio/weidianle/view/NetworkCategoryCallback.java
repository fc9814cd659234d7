/*
 * Turns the category response into the two structures that CategoryTabView shows: a list of group
 * names and a map from group position to that group's sub-category names. Three sentinel response
 * strings are forwarded as messages 504, 505 and 506 to the tab's networkHandler, which shows the
 * toasts on its own thread. Any other response is parsed as a JSON array of groups, each with a
 * "name" and an optional "category2" array of objects that each have a "name".
 */
package com.normerio.weidianle.view;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 分类结果处理回调类
 * 
 */
class NetworkCategoryCallback implements ResponseCallback
{
    final CategoryTabView category;
    
    NetworkCategoryCallback(CategoryTabView category)
    {
        this.category = category;
    }
    
    @Override
    public void onResponse(String response)
    {
        //网络异常
        if (response.equals("networkNone"))
        {
            // 504, 505 and 506 must match the cases in NetworkMessageHandler; any other code falls
            // to its default and is dropped.
            category.networkHandler.sendEmptyMessage(504);
        }
        else if (response.equals("networkError"))
        {
            category.networkHandler.sendEmptyMessage(505);
        }
        else if (response.equals("networkTimeout"))
        {
            category.networkHandler.sendEmptyMessage(506);
        }
        else
        {
            // A synthetic "全部分类" group is added first at position 0, with itself as its only
            // sub-item, so server groups start at position 1.
            category.groupNames.add("全部分类");
            List<String> items = new LinkedList<String>();
            items.add("全部分类");
            category.subCategories.put(0, items);
            
            try
            {
                // If parsing fails partway, the groups already added stay in place and the
                // exception is only printed.
                JSONArray categories = new JSONArray(response);
                int len = categories.length();
                
                for (int i = 0; i < len; i++)
                {
                    JSONObject cat = (JSONObject)categories.get(i);
                    category.groupNames.add(cat.optString("name"));
                    List<String> list = new LinkedList<String>();
                    JSONArray subCats = cat.optJSONArray("category2");
                    // A missing or non-array "category2" counts as empty, although the group's
                    // name has already been added to groupNames.
                    int sublen = subCats != null ? subCats.length() : 0;
                    
                    if (sublen > 0)
                    {
                        for (int j = 0; j < sublen; j++)
                        {
                            JSONObject subCat = (JSONObject)subCats.get(j);
                            list.add(subCat.optString("name"));
                        }
                        
                        // Server group i is stored under key i + 1, after the synthetic entry; two
                        // groups give keys 0, 1 and 2. A group with an empty or missing category2
                        // gets no key.
                        category.subCategories.put(i + 1, list);
                    }
                    
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            
        }
    }
}
