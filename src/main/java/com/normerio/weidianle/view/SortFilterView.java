/*
 * Shows the two sort choices in a single-choice list and reports the pick through an
 * OnSortSelectListener. It reuses the view_distance layout and background, and labels and values
 * are parallel arrays, so a click on position 1 reports value "2" with label "价格最低在前". Click
 * handling lives in SortItemClickListener, which reads labels, values and selectListener and
 * writes showText. showText starts as "销量最高" and then holds the label of the last reported pick.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SingleChoiceAdapter;

/**
 * 排序选择
 *
 */
public class SortFilterView extends RelativeLayout implements
    FilterTabView
{
    private Context context;
    
    /** 选中值 */
    private String selectedValue;
    
    private ListView listView;
    
    private SingleChoiceAdapter adapter;
    
    /** 排序名字 */
    final String[] labels = new String[] {"销量最高在前", "价格最低在前" };
    
    /** 排序值 */
    final String[] values = new String[] {"1", "2" };
    
    /** 选中文字 */
    String showText = "销量最高";
    
    /** 选择监听 */
    OnSortSelectListener selectListener;
    
    public SortFilterView(Context context)
    {
        super(context);
        init(context);
    }
    
    private void init(Context context)
    {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_distance, this, true);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
        listView = (ListView)findViewById(R.id.listView);
        adapter = new SingleChoiceAdapter(context, labels, R.drawable.choose_item_right,
            R.drawable.choose_eara_item_selector);
        adapter.setTextSize(15.0f);
        // Marks the entry whose value equals selectedValue and takes its label as showText; with a
        // null selectedValue or no match, the "销量最高" text stays.
        if (selectedValue != null)
        {
            for (int i = 0; i < values.length; i++)
            {
                if (values[i].equals(selectedValue))
                {
                    adapter.setSelectionSilently(i);
                    showText = labels[i];
                    break;
                }
            }
        }
        
        listView.setAdapter(adapter);
        // Positions from the adapter's click callback go to SortItemClickListener, which indexes
        // both arrays with them.
        adapter.setOnItemClickListener(new SortItemClickListener(this));
    }
    
    @Override
    public void reset()
    {
        
    }
    
    @Override
    public void close()
    {
        
    }
    
    /** 
     * 获取显示的文字
     * @return
     */
    public String getShowText()
    {
        return showText;
    }
    
    /** 
     * 设置监听
     * @param listener
     */
    public void setOnSelectListener(OnSortSelectListener listener)
    {
        // With a null listener, clicks do nothing, and showText is left unchanged as well.
        this.selectListener = listener;
    }
}
