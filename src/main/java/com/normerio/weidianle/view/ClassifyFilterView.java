/*
 * Shows one selectable list of KeyValue categories, using the view_distance layout and a
 * ChoiceListAdapter built over the caller's list. A click records the value as the text to show
 * and passes both value and key to the ProductSelectCallback.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ChoiceListAdapter;
import com.normerio.weidianle.adapter.ListItemClickListener;
import com.normerio.weidianle.model.KeyValue;

import java.util.List;

/**
 * 商品分类选择
 *
 */
public class ClassifyFilterView extends RelativeLayout implements
    FilterTabView, ListItemClickListener
{
    /** 分类数据，加载完成前为空，弹出时刷新 */
    private List<KeyValue> items;
    
    private ChoiceListAdapter adapter;
    
    /** 选中文字 */
    private String showText = "全部分类";
    
    private ProductSelectCallback selectListener;
    
    public ClassifyFilterView(Context context, List<KeyValue> items)
    {
        super(context);
        // items is kept exactly as passed, so reset can show entries the caller adds later.
        this.items = items;
        LayoutInflater.from(context).inflate(R.layout.view_distance, this, true);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
        ListView listView = (ListView)findViewById(R.id.listView);
        adapter = new ChoiceListAdapter(context, items, R.drawable.choose_item_right,
            R.drawable.choose_eara_item_selector);
        adapter.setTextSize(15.0f);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onItemClick(View v, int position)
    {
        // 第一个参数为分类名
        if (selectListener != null)
        {
            showText = items.get(position).getValue();
            // For example, a KeyValue with key 12 and value 服装 gives onSelect("服装", "12").
            selectListener.onSelect(showText, items.get(position).getKey());
        }
    }
    
    /**
     * 弹出前刷新列表(分类是在构造后加载的)
     */
    @Override
    public void reset()
    {
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void close()
    {
        
    }
    
    public String getShowText()
    {
        // Starts as 全部分类 until a list item is clicked with a listener set.
        return showText;
    }
    
    public void setOnSelectListener(ProductSelectCallback listener)
    {
        this.selectListener = listener;
    }
}
