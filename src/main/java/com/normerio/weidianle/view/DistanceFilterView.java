/*
 * Shows the fixed list of distance choices in a single-choice list and reports the pick through an
 * OnDistanceSelectListener. labels and values are parallel arrays: one clicked position indexes
 * both, so position 2 reports value "2.0" with label "2km". Click handling lives in
 * DistanceItemClickListener, which reads labels, values and selectListener and writes showText
 * through package access. showText starts as "距离" and then holds the label of the last reported
 * pick, which getShowText() returns.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SingleChoiceAdapter;

/**
 * 距离选择
 *
 */
public class DistanceFilterView extends RelativeLayout implements
    FilterTabView
{
    private Context context;
    
    /** 选中值 */
    private String selectedValue;
    
    private ListView listView;
    
    private SingleChoiceAdapter adapter;
    
    /** 距离名字 */
    final String[] labels = new String[] {"全部", "1km", "2km", "3km", "5km", "8km", "10km" };
    
    /** 距离值 */
    final String[] values = new String[] {"1000.0", "1.0", "2.0", "3.0", "5.0", "8.0", "10.0" };
    
    /** 选中文字 */
    String showText = "距离";
    
    /** 选择监听 */
    OnDistanceSelectListener selectListener;
    
    public DistanceFilterView(Context context)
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
        // null selectedValue or no match, the adapter's own default and the "距离" text stay.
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
        // The listener goes on the adapter, not the ListView, so clicks arrive as positions
        // through ChoiceItemClickListener.onItemClick.
        adapter.setOnItemClickListener(new DistanceItemClickListener(this));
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
    public void setOnSelectListener(OnDistanceSelectListener listener)
    {
        // With a null listener, clicks do nothing, and showText is left unchanged as well.
        this.selectListener = listener;
    }
}
