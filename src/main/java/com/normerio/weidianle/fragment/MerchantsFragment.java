/*
 * Shows a paged list of shops in the cached zone, filtered by shop type and distance. Zone and
 * coordinates come from the "location_city" preferences written by the home page. The two filter
 * views report choices through listener classes into onTypeSelected and onFilterSelected, which
 * clear the list, reset page to 1 and call loadShops. Refresh, load-more and item-click listeners
 * receive this fragment and share its page, shops, totalCount and shopId fields. Replies pass
 * through MerchantsResponseCallback and MerchantsHandler.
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
import com.normerio.weidianle.adapter.MerchantsAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.CategoryTabView;
import com.normerio.weidianle.view.DistanceFilterView;
import com.normerio.weidianle.view.ExpandTabView;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发现页面，可以看到附近的商家信息
 */
public class MerchantsFragment extends Fragment {


    // 定位到的位置
    String zoneName;
    /**
     * Both stay null until a filter is chosen, and loadShops sends them unchanged.
     */
    private String shopType;
    private String distance;
    // 页面根视图
    private View rootView;
    // 从缓存中读取的经纬度
    private double longitude;
    private double latitude;
    String keyword;
    // 用于保存筛选条件的筛选器
    private ArrayList filterViews;
    // 门店类型的筛选器
    CategoryTabView typeFilter;
    // 距离的筛选器
    DistanceFilterView distanceFilter;
    // 顶部筛选标签
    public static ExpandTabView expandTabView;
    // 用来显示商家列表
    RefreshListView shopListView;
    LinearLayout emptyLayout;
    TextView emptyText;
    private ImageView searchIcon;

    // 商家列表的数组
    List shops = new ArrayList();

    // 商家列表的当前页
    int page = 1;

    // 商家列表的每页大小
    private int pageSize = 10;

    // 商家列表的总数
    int totalCount = 0;

    // 商家列表的适配器
    MerchantsAdapter shopAdapter;
    // 是否第一次加载
    boolean showNetworkToast = true;
    // 点击的商家ID
    String shopId;
    // 用于接收异步消息
    Handler handler = new MerchantsHandler(this);

    /**
     * 绑定子控件的事件监听器，包括点击和下拉刷新
     */
    private void bindEvents() {
        // All listeners receive this fragment so they can change page and shops and call
        // loadShops.
        searchIcon.setOnClickListener(new SearchClickListener(this));
        shopListView.setOnRefreshListener(new MerchantsRefreshListener(this));
        shopListView.setOnLoadListener(new MerchantsLoadMoreListener(this));

        // 为商家列表绑定点击事件
        shopListView.setOnItemClickListener(new MerchantItemClickListener(this));
    }

    /**
     * 初始化各个控件
     *
     * @param rootView 当前页面的根View
     */
    private void findViews(View rootView) {
        // 附近商家页面的顶部标签布局
        expandTabView = (ExpandTabView) rootView
                .findViewById(R.id.expandtab_view);
        // 类别筛选器
        typeFilter = new CategoryTabView(getActivity(), "002");
        // 距离筛选器
        distanceFilter = new DistanceFilterView(getActivity());

        // 商家列表
        shopListView = (RefreshListView) rootView.findViewById(R.id.listview_shop);
        // With auto load-more on, the load listener is triggered by the list itself when scrolled
        // to the end.
        shopListView.setAutoLoadMore(true);


        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ly_empty_view);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);

        // Called here so that zone and coordinates are set before onCreateView sends the first
        // loadShops.
        loadLocation();
    }

    // 以下是初始化筛选器相关的几个方法
    /**
     * 当类别筛选器被选中的回调
     */
    final void onTypeSelected(View view, String text) {
        // The dropdown is collapsed first. The title and list change only if the reporting view is
        // one of the registered filters.
        MerchantsFragment.expandTabView.collapse();
        int index = indexOfFilter(view);
        if (index >= 0) {
            MerchantsFragment.expandTabView.setTitle(text, index);
            // The "all categories" title is sent as an empty shopType; any other text is sent as
            // the type name.
            if ("全部分类".equals(text))
                shopType = "";
            else
                shopType = text;

            if (shops != null) {
                shops.clear();
            }
            // Filtering restarts at page 1 on an emptied list, so later pages append to the new
            // results only.
            page = 1;
            loadShops();
        }
    }

    /**
     * 当距离筛选器被选中的回调
     */
    final void onFilterSelected(View view, String showText, String value) {
        MerchantsFragment.expandTabView.collapse();
        int index = indexOfFilter(view);
        // The title is only rewritten when it changes. Unlike onTypeSelected, the distance is set
        // and the list reloaded even if the view is not found.
        if (index >= 0 && !MerchantsFragment.expandTabView.getTitle(index).equals(showText)) {
            MerchantsFragment.expandTabView.setTitle(showText, index);
        }
        // A null or empty value becomes an empty distance.
        if (value == null || "".equals(value))
            distance = "";
        else
            distance = value;

        shops.clear();
        page = 1;
        loadShops();
    }

    /**
     * 查询某个筛选器在TabView里的下标，找不到时返回-1
     */
    private int indexOfFilter(View view) {
        // Compares by identity, so only the exact filter instances added in initFilters match.
        for (int index = 0; index < filterViews.size(); index++) {
            View filter = (View) filterViews.get(index);
            if (filter == view)
                return index;
        }

        return -1;
    }

    /**
     * 为TabView初始化筛选器
     */
    private void initFilters() {
        // The filter order must match the titles order: index 0 is the type filter and 1 is the
        // distance filter, and indexOfFilter returns these positions.
        filterViews = new ArrayList();
        filterViews.add(typeFilter);
        filterViews.add(distanceFilter);

        ArrayList titles = new ArrayList();
        titles.add("全部分类");
        titles.add("距离");

        expandTabView.setTabs(titles, filterViews);
        // The default titles are then replaced by each filter's current text.
        expandTabView.setTitle(typeFilter.getShowText(), 0);
        expandTabView.setTitle(distanceFilter.getShowText(), 1);
    }

    /**
     * 为筛选器绑定选中项事件
     */
    private void bindFilterListeners() {
        // 绑定门店类型筛选器的选中事件监听器
        typeFilter.setOnSelectListener(new MerchantsTypeSelectListener(this));
        // 绑定距离筛选器的选中事件监听器
        distanceFilter.setOnSelectListener(new MerchantsDistanceSelectListener(this));
    }

    /**
     * 加载缓存的位置
     */
    private void loadLocation() {
        SharedPreferences mPreferences = getActivity().getSharedPreferences("location_city", Context.MODE_PRIVATE);

        // With no saved location the zone is an empty string.
        zoneName = mPreferences.getString("district", "");

        // The "0.0" defaults keep parseDouble from failing when nothing is saved, giving
        // coordinates of 0, 0.
        latitude = Double.parseDouble(mPreferences.getString("latitude", "0.0"));
        longitude = Double.parseDouble(mPreferences.getString("longitude", "0.0"));
    }

    /**
     * 加载商家列表
     */
    final void loadShops() {
        // Sends the filters, cached coordinates and paging. pagec carries the 1-based page and
        // tiaoc carries pageSize, which is fixed at 10.
        HttpRequest request = new HttpRequest(getActivity());
        request.addParam("shopTypeName", shopType);
        request.addParam("zoneName", zoneName);
        request.addParam("longitude", String.valueOf(longitude));
        request.addParam("latitude", String.valueOf(latitude));
        request.addParam("distance", distance);
        request.addParam("pagec", String.valueOf(page));
        request.addParam("tiaoc", String.valueOf(pageSize));
        request.request("http://api.shop.example/shop/index_selectListShop.do", "post",
                new MerchantsResponseCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is reused across view recreation, so setup and the first page load run once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_merchants, container,
                    false);
            findViews(rootView);
            bindEvents();
            initFilters();
            bindFilterListeners();
            page = 1;
            // shops is replaced with a fresh list before the first request.
            shops = new ArrayList();
            loadShops();
        }

        // A reused rootView must be detached from its old container before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cached location on every resume without reloading shops. The new values
        // apply from the next loadShops call.
        loadLocation();
    }

    /**
     * 返回键：有打开的筛选框时先收起它
     */
    public static class MerchantsFragmentHelper {
        /**
         * Relies on the static expandTabView set by findViews, so a MerchantsFragment view must
         * have been created first. Returns whatever collapse reports.
         */
        public static boolean isBackHandled() {
            return expandTabView.collapse();
        }
    }

}
