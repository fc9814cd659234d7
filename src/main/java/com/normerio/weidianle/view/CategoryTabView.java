/*
 * Inflates a picker with two lists. Top-level names from groupNames go on the left and items on
 * the right, each shown through a SingleChoiceAdapter. The constructor starts a POST for the
 * children of upId, and the reply arrives later through NetworkCategoryCallback. The click
 * listeners, the callback and NetworkMessageHandler are each given this view and reach its
 * package-visible fields.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SingleChoiceAdapter;
import com.normerio.weidianle.tool.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两级分类选择(一级分类在左，二级分类在右)，分类从服务器加载
 *
 */
public class CategoryTabView extends RelativeLayout implements
    FilterTabView
{
    Context context;
    
    /** 一级分类名 */
    List<String> groupNames = new ArrayList<String>();
    
    /** 一级分类下标 -> 二级分类名 */
    Map<Integer, List<String>> subCategories = new HashMap<Integer, List<String>>();
    
    /** 当前显示的二级分类 */
    List<String> items = new ArrayList<String>();
    
    private SingleChoiceAdapter groupAdapter;
    
    SingleChoiceAdapter adapter;
    
    /** 选中文字 */
    String selectedName = "全部分类";
    
    /** 选择监听 */
    OnAreaSelectListener listener;
    
    Handler networkHandler = new NetworkMessageHandler(this);
    
    /** 网络出错时是否提示 */
    boolean showNetworkToast = true;
    
    /**
     * @param upId 上级分类代码
     */
    public CategoryTabView(Context context, String upId)
    {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_category, this, true);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
        ListView groupList = (ListView)findViewById(R.id.lv_category_group);
        ListView itemList = (ListView)findViewById(R.id.lv_category_item);
        // The adapters are built over groupNames and items, so these lists are the data the two
        // lists display.
        groupAdapter = new SingleChoiceAdapter(context, groupNames, R.drawable.choose_item_right,
            R.drawable.choose_eara_item_selector);
        groupAdapter.setTextSize(15.0f);
        groupAdapter.setOnItemClickListener(new SubCategoryClickListener(this));
        groupList.setAdapter(groupAdapter);
        adapter = new SingleChoiceAdapter(context, items, R.drawable.choose_item_right,
            R.drawable.choose_eara_item_selector);
        adapter.setTextSize(15.0f);
        adapter.setOnItemClickListener(new CategoryClickListener(this));
        itemList.setAdapter(adapter);
        
        // The request is sent during construction, so each new instance loads the category tree
        // again.
        HttpRequest request = new HttpRequest(context);
        request.addParam("upId", upId);
        request.request("http://w.shopapp.example/shopapp/index_selectCategoryTreeByUpId.do", "post",
            new NetworkCategoryCallback(this));
    }
    
    /**
     * 弹出前刷新一级分类(分类是在构造后加载的)
     */
    @Override
    public void reset()
    {
        // Only the left list is refreshed here. The right list changes when a top-level category
        // is picked.
        groupAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void close()
    {
        
    }
    
    public String getShowText()
    {
        // Shows 全部分类 until a selection replaces it.
        return selectedName;
    }
    
    public void setOnSelectListener(OnAreaSelectListener listener)
    {
        this.listener = listener;
    }
}
