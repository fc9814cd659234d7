/*
 * Product list screen: a filter bar with a category tab and a sort tab sits above a
 * pull-to-refresh list that loads products page by page. The layout is inflated once and cached.
 * The filter, refresh and load-more handlers each reset or advance pageIndex and then call
 * loadProducts. Package-visible fields such as productList, pageIndex and zoneName let those
 * separate listener and callback classes change the paging state.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ProductListAdapter;
import com.normerio.weidianle.model.KeyValue;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClassifyFilterView;
import com.normerio.weidianle.view.ExpandTabView;
import com.normerio.weidianle.view.RefreshListView;
import com.normerio.weidianle.view.SortFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 商品模块
 */
public class ProductFragment extends Fragment {
	/**
	 * Kept across onCreateView calls so the inflated layout is reused instead of rebuilt and
	 * reloaded each time.
	 */
	private View rootView;//缓存Fragment view
	
	/**
	 * Static so EarnFragmentHelper can reach it; each first onCreateView of an instance overwrites
	 * it with that instance's tab bar.
	 */
	public static ExpandTabView expandTabView;
	private ArrayList<View> categoryViews;
	ClassifyFilterView classifyView;
	SortFilterView sortView;
	
	private ImageView searchButton;
	RefreshListView listView;
	ProductListAdapter adapter;
	List<Map<String, String>> productList = new ArrayList<Map<String, String>>();
	
	LinearLayout emptyLayout;//加载数据为空时的布局
	TextView emptyText;//加载数据为空时的文本
	
	/**
	 * 1-based page number sent as "pagec"; every filter change resets it to 1.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	boolean loadingEnabled = true;
	/**
	 * Category filter: an empty string stands for all categories, and it is null until the first
	 * category pick.
	 */
	private String productTypeName;
	/**
	 * Ordering clause sent to the server, set by the sort tab; null until a sort option is picked.
	 */
	private String sortCriteria;
	
	List<KeyValue> classifyData = new ArrayList<KeyValue>();
	String zoneName;//代理范围
	
	String productId;
	
	Handler handler = new ListHandler(this);

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Fragment View缓存
        if (rootView == null) {  
            rootView = inflater.inflate(R.layout.fragment_product, container, false);  
            //初始化组件
            initViews(rootView);
            //消息监听机制
            bindListeners();
            //设置筛选栏
            setupExpandTabs();
            //注册筛选栏点击事件监听器
            setupTabListeners();            
            
            //页码初始化为1
            pageIndex = 1;
            //商品类表初始化
            productList = new ArrayList<Map<String, String>>();
            //加载商品信息
            loadProducts();
            
        }
        // 缓存的rootView需要判断是否已经被加了parent，  
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。  
        ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {  
            parent.removeView(rootView);  
        }  
        return rootView;
	}
	
	@Override  
    public void onResume() {
        // Read again on each resume so a district saved meanwhile is used by the next request;
        // products already shown are not reloaded.
        super.onResume();
        
        //加载代理范围
        loadZoneName();
    }
	
	/**
	 * Each listener is given this fragment so it can change paging state and call loadProducts;
	 * must run after initViews has found the views.
	 */
	private void bindListeners() {
		//放大镜图标监听器
		searchButton.setOnClickListener(new ProductSearchClickListener(this));
		//刷新监听器
		listView.setOnRefreshListener(new ProductRefreshListener(this));
		//加载监听器
		listView.setOnLoadListener(new ProductLoadMoreListener(this));
		//执行数据项监听器
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	/**
	 * Starts the category request, builds both filter views and finds the views; zoneName is read
	 * last so the first loadProducts call has it.
	 */
	private void initViews(View view) {
		//加载商品分类
		loadSubCategories("001");
		
		expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);  
		classifyView = new ClassifyFilterView(getActivity(), classifyData);
        sortView = new SortFilterView(getActivity());
        
        listView = (RefreshListView) view.findViewById(R.id.listview_product);
        listView.setAutoLoadMore(true);
        //加载数据为空时的布局
        emptyLayout = (LinearLayout)view.findViewById(R.id.ly_empty_view);
        emptyText = (TextView)view.findViewById(R.id.tv_empty);
    
        //初始化放大镜图标
        searchButton = (ImageView) view.findViewById(R.id.iv_search);
        
        //加载代理范围
        loadZoneName();
	}

	
	
	//设置筛选栏
	private void setupExpandTabs() {
		// Tab order matters: index 0 is the category view and 1 the sort view, matching the title
		// list below and what indexOfView returns.
		categoryViews = new ArrayList<View>();
        categoryViews.add(classifyView);
        categoryViews.add(sortView);
        
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("全部分类");
        mTextArray.add("销量");
        
        //筛选栏
        //这是ExpandTabView中的方法，以项目中View定义，选项卡内容，选项卡上的文字，放入一个ExpandTabView，作为一个选项卡
        expandTabView.setValue(mTextArray, categoryViews);
        //写默认值
        expandTabView.setTitle(classifyView.getShowText(), 0);
        expandTabView.setTitle(sortView.getShowText(), 1);
	}
	
	//设置筛选栏点击监听器
	private void setupTabListeners() {
		classifyView.setOnSelectListener(new ProductSelectListener(this));
		sortView.setOnSelectListener(new ProductSortSelectListener(this));
	}
	
	//筛选栏1: 选项卡点击事件
	final void onClassifySelected(View view, String result) {  
        // Closes the popup first, then updates the tab title at the picked view's position; a view
        // not in categoryViews gives -1 and changes nothing else.
        expandTabView.closePopup();  
        int position = indexOfView(view);
        if (position >= 0) {
            expandTabView.setTitle(result, position);  
        
            // The "all categories" label becomes an empty filter instead of being sent as a
            // category name.
            if("全部分类".equals(result)) {
            	productTypeName = "";
            } else{
            	productTypeName = result;
            }
            
            if(productList != null) {
            	productList.clear();
            }
            pageIndex = 1;
            loadProducts();
        }
    }
	
	//筛选栏2: 选项卡点击事件
	final void onSortSelected(View view, String filterText, String id) {
        // Handles a sort pick; id "1" orders by sales descending, "2" by price ascending, and any
        // other id keeps the previous sortCriteria.
        expandTabView.closePopup();
        
       	int index = indexOfView(view);
        if(index >= 0) {
            	String showText = expandTabView.getTitle(index);
            	//重复选择时不装载
            	if(!showText.equals(filterText)) {
            		expandTabView.setTitle(filterText, index);
            		if(productList != null) {
                    	productList.clear();
                    }
                	if("1".equals(id)) {
            	    	sortCriteria = "PRODUCT_SALES DESC";
            	    }
            	    if("2".equals(id)) {
            	    	sortCriteria = "PRODUCT_PRICE ASC";
            	    }
            	    pageIndex = 1;
                	loadProducts();
            	}
        }
    }
	
	//加载商品分类
	private void loadSubCategories(String up_id) {
		//获取请求值
		HttpRequest httpRequest = new HttpRequest(getActivity());
		httpRequest.addParam("upId", up_id);
		
		String url = "http://w.shopapp.example/shopapp/index_selectCategoryByUpId.do";	 		
				
		//请求网络连接
		httpRequest.request(url, "post", new CategoryResponseCallback(this));
	}
	
	/**
	 * Finds a filter view's tab index by reference identity; returns -1 when the view is not in
	 * categoryViews.
	 */
	private int indexOfView(View view) {
		int index = -1;
        for (int i=0; i< categoryViews.size(); i++) {
            View v = categoryViews.get(i);
            if (v == view) {
            	index = i;
            	break;
            }
        }
        
        return index;
    }	
	
	/**
	 * Sends the current filter, sort, zone and page; results arrive through
	 * ProductListResponseCallback, so these fields must be set before calling.
	 */
	final void loadProducts() {
		//获取请求值
		HttpRequest httpRequest = new HttpRequest(getActivity());
		httpRequest.addParam("productTypeName", productTypeName);
		httpRequest.addParam("sortCriteria", sortCriteria);
		httpRequest.addParam("zoneName", zoneName);
		httpRequest.addParam("pagec", String.valueOf(pageIndex));
		httpRequest.addParam("tiaoc", String.valueOf(pageSize));
		
		String url = "http://w.shopapp.example/shopapp/index_selectListProduct.do";	 		
				
		//请求网络连接
		httpRequest.request(url, "post", new ProductListResponseCallback(this));
		
	}
	
	//加载代理范围
	private void loadZoneName() {
		// A missing "district" gives an empty zoneName.
		SharedPreferences preferences = getActivity().getSharedPreferences("location_city", Context.MODE_PRIVATE);
		zoneName = preferences.getString("district", "");
	}
	
	/**
	 * 返回键：有打开的筛选框时先收起它
	 */
	public static class EarnFragmentHelper {
		/**
		 * Returns closePopup's result as whether the back press was consumed; needs an
		 * onCreateView to have run so the static tab bar is set.
		 */
		public static boolean isBackHandled() {
			return expandTabView.closePopup();
		}
	}

}
