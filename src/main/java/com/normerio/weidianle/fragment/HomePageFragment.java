/*
 * Builds the home screen. On first view creation it inflates the layout once, reads the locally
 * stored member, starts Baidu location when a network is present, and requests browse statistics.
 * Location fixes reach saveLocation through HomeLocationListener. saveLocation caches the district
 * in the "location_city" preferences and uses it to request recommended products and shops.
 * Pull-to-refresh and onResume resend the member and browse-stat requests. Responses go to
 * callback classes that are handed this fragment, and UI work is posted as message codes to the
 * shared HomePageHandler. That is why fields such as memberId and portraitUrl are package-visible
 * state read by those helpers.
 */
package com.normerio.weidianle.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.adapter.GridMenuAdapter;
import com.normerio.weidianle.imagecache.AvatarImageLoader;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.CircularImage;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.NetworkUtils;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.MyGridView;
import com.normerio.weidianle.view.PullScrollRefreshListener;
import com.normerio.weidianle.view.PullScrollViewRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主页界面
 */
public class HomePageFragment extends Fragment implements PullScrollRefreshListener{

    public static String locationTag = "Location";

    List recommendList = new ArrayList();
    List shopList = new ArrayList();
    ProductGridAdapter recommendAdapter;
    ShopGridAdapter shopGridAdapter;
    ImageLoader imageLoader;
    AvatarImageLoader avatarLoader;
    private View rootView;
    CircularImage headImage;
    String province;
    String city;
    String district;
    String provinceCode;
    String cityCode;
    String districtCode;
    String merchantType;
    String cashFlag;
    TextView areaText;
    TextView integralText;
    TextView browseAmountText;
    TextView incomeText;

    TextView emptyRecommendText;
    TextView emptyShopText;

    MyGridView recommendGrid;
    MyGridView shopGrid;

    String portraitUrl;
    String memberId;
    String integral;
    String experience;
    String browseAmount;
    String browseIncome;
    String productId;
    String shopId;
    boolean firstLoad = true;

    // 以下是定位服务的参数 百度定位
    /**
     * 定位服务
     */
    LocationClient locationClient;
    /**
     * 定位服务监听器
     */
    public HomeLocationListener locationListener;
    /**
     * 震动提醒监听器
     */
    public LocationVibrateListener vibrateListener = null;
    /**
     * 震动器
     */
    public Vibrator vibrator;

    /**
     * 标志当前是否在刷新
     */
    public boolean isLoading = false;

    private double latitude;
    private double longitude;
    /**
     * Set at the end of startLocation and checked in onCreateView, so that building the view again
     * does not start a second LocationClient.
     */
    private boolean locationStarted = false;

    private TextView experienceText;
    // 去乐淘
    private MyGridView categoryGrid;

    private ImageView searchIcon;


    // 用于接收异步消息
    Handler handler = new HomePageHandler(this);

    PullScrollViewRefreshView pullRefreshView;
    MemberDao userManager;
    FormFields userInfo;

    /**
     * 读取本地保存的用户信息
     * @return 是否已登录
     */
    final boolean loadUserInfo() {
        // A new MemberDao is made on every call, so each call rereads the stored member instead of
        // reusing the userInfo from an earlier call.
        userManager = new MemberDao(getActivity());
        userInfo = userManager.getMember();
        boolean loggedIn;
        // A null member means no one is logged in. The avatar and both counters fall back to
        // defaults, memberId is left as it was, and false is returned.
        if (userInfo != null) {
            memberId = userInfo.getMemberId();
            // The stored portrait path is joined to the server host. The image is not set here:
            // message 1001 is posted only after portraitUrl is assigned, so whatever handles it
            // can read the full value.
            if (userInfo.getPortraitUrl() != null && !"".equals(userInfo.getPortraitUrl())) {
                portraitUrl = "http://api.shop.example" + userInfo.getPortraitUrl();
                handler.sendEmptyMessage(1001);
            } else {
                headImage.setImageResource(R.drawable.default_portrait_image);
            }
            // integral holds the member score, the same value shown in integralText.
            integral = userInfo.getMemberScore();
            experienceText.setText(userInfo.getMemberExperience());
            integralText.setText(userInfo.getMemberScore());
            loggedIn = true;
        } else {
            // 显示默认头像
            headImage.setImageResource(R.drawable.default_portrait_image);
            experienceText.setText("0");
            integralText.setText("0");
            loggedIn = false;
        }
        return loggedIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the general image loader is fetched here; avatarLoader is fetched in onCreateView
        // alongside the first view inflation.
        imageLoader = ImageLoader.getInstance(getActivity());
    }

    /**
     * Must run before loadUserInfo and setClickListeners, because both dereference headImage, the
     * text views and the grids found here. Of the three grids, only categoryGrid is given its
     * adapter in this method.
     */
    private View findViews(View view) {
        pullRefreshView = (PullScrollViewRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        categoryGrid = (MyGridView) view.findViewById(R.id.grid_view);
        // 装载数据和适配器
        GridMenuAdapter gridMenuAdapter = new GridMenuAdapter(getActivity());
        categoryGrid.setAdapter(gridMenuAdapter);
        // A transparent selector hides the default highlight drawn behind a pressed grid item.
        categoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        recommendGrid = (MyGridView) view.findViewById(R.id.recommend_grid_view);
        emptyRecommendText = (TextView) view.findViewById(R.id.tv_no_letao);
        recommendAdapter = new ProductGridAdapter(this, getActivity());
        recommendGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        shopGrid = (MyGridView) view.findViewById(R.id.shop_grid_view);
        emptyShopText = (TextView) view.findViewById(R.id.tv_no_leshang);
        shopGridAdapter = new ShopGridAdapter(this, getActivity());
        shopGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        headImage = (CircularImage) view.findViewById(R.id.iv_head_picture); // 头像
        experienceText = (TextView) view.findViewById(R.id.tv_total_experience); // 成长值
        integralText = (TextView) view.findViewById(R.id.tv_total_integral); // 积分

        searchIcon = (ImageView) view.findViewById(R.id.iv_search);

        areaText = (TextView) view.findViewById(R.id.tv_area);

        browseAmountText = (TextView) view.findViewById(R.id.tv_today_browse_amount);
        incomeText = (TextView) view.findViewById(R.id.tv_yesterday_income);
        return view;
    }

    /**
     * 开始百度定位
     */
    private void startLocation() {
        // 声明LocationClient类实例并配置定位参数
        locationClient = new LocationClient(getActivity().getApplicationContext());
        // The client is started first, and the listener and options are added after.
        // locationStarted is only set once all of this has run.
        locationClient.start();
        // 创建百度定位服务的监听器
        locationListener = new HomeLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        // 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置扫描间隔，单位毫秒
        option.setScanSpan(1800000);
        locationClient.setLocOption(option);
        locationStarted = true;
    }

    /**
     * 保存位置数据
     * @param location 定位结果
     */
    void saveLocation(BDLocation location) {

        // These fields are overwritten on every fix, even when the district check below fails.
        province = location.getProvince();
        city = location.getCity();
        district = location.getDistrict();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // Only a fix with a non-empty district is saved and triggers loading. Otherwise the
        // previously saved location stays in preferences, but message 10034 is still posted.
        if (district != null && !"".equals(district)) {
            SharedPreferences mPreferences = getActivity().getSharedPreferences("location_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString("province", province);
            editor.putString("city", city);
            editor.putString("district", district);
            // Coordinates are saved as strings. MerchantsFragment.loadLocation reads them back
            // with Double.parseDouble, so they must stay parseable decimal text.
            editor.putString("latitude", String.valueOf(latitude));
            editor.putString("longitude", String.valueOf(longitude));
            // The same three values are also saved under the name keys, so readers of either key
            // set see the same location.
            editor.putString("provinceName", province);
            editor.putString("cityName", city);
            editor.putString("zoneName", district);
            // commit writes synchronously before the district is read back for the two requests
            // below.
            editor.commit();

            // The value read back is the district just stored, since the branch is only entered
            // when it is non-empty.
            loadRecommendProducts(mPreferences.getString("district", ""));

            loadShopsByZone(mPreferences.getString("district", ""));
        }

        handler.sendEmptyMessage(10034);
    }

    /**
     * Sends the zone name to the shop-selection endpoint, and HomeShopsCallback receives the
     * result. onRefresh calls this with an empty string if no district was ever stored.
     */
    void loadShopsByZone(String zoneName) {
        HttpRequest request = new HttpRequest(getActivity());
        // 加载该区的商户

        request.addParam("zoneName", zoneName);
        request.request("http://api.shop.example/shop/index_selectShop.do", "post",
                new HomeShopsCallback(this));
    }

    /**
     * Runs on every onCreateView, including when rootView is reused, and sets the same listener
     * again each time.
     */
    private void initRefresh() {
        //设置监听器
        pullRefreshView.setRefreshListener(this);
    }

    //加载热推产品
    final void loadRecommendProducts(String zoneName) {
        // Requests the recommended products for a zone. The reply goes to HomeProductsCallback,
        // which receives this fragment to update recommendList and the grid.
        HttpRequest request = new HttpRequest(getActivity());
        request.addParam("zoneName", zoneName);
        request.request("http://api.shop.example/shop/index_selectByisRecommendProduct.do", "post",
                new HomeProductsCallback(this));
    }

    /**
     * Each listener receives this fragment, so taps can read and set shared fields such as
     * productId and shopId.
     */
    private void setClickListeners() {
        searchIcon.setOnClickListener(new HomeSearchClickListener(this));
        headImage.setOnClickListener(new HomeLoginCheckClickListener(this));
        areaText.setOnClickListener(new HomeAreaSelectClickListener(this));

        categoryGrid.setOnItemClickListener(new HomeEntryItemClickListener(this));

        recommendGrid.setOnItemClickListener(new HomeProductItemClickListener(this));
        shopGrid.setOnItemClickListener(new HomeMerchantItemClickListener(this));

    }

    /**
     * Asks the server whether memberId has cash information. HomeCashFlagCallback receives the
     * answer.
     */
    final void loadMemberCashInfo() {
        HttpRequest request = new HttpRequest(getActivity());
        request.addParam("memberId", memberId);
        request.request("http://api.shop.example/shop/index_memberHasCashInformation.do", "post",
                new HomeCashFlagCallback(this));
    }

    private void loadBrowseStats() {
        // With no logged-in member, no request is sent and message 1005 is posted in its place.
        if (memberId == null || "".equals(memberId)) {
            handler.sendEmptyMessage(1005);
            return;
        }
        HttpRequest request = new HttpRequest(getActivity());
        request.addParam("memberId", memberId);
        request.request("http://api.shop.example/shop/index_todayBrowseAmountAndIncome.do", "post",
                new HomeBrowseStatsCallback(this));
    }


    /**
     * Sends memberId as it stands, with no empty check. HomeMemberScoreCallback receives the
     * reply.
     */
    private void loadMemberInfo() {
        HttpRequest request = new HttpRequest(getActivity());
        request.addParam("memberId", memberId);
        request.request("http://api.shop.example/shop/index_selectMemberInfoById.do", "post",
                new HomeMemberScoreCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, before the layout is inflated.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        // rootView survives view recreation, so inflation, view lookup, the first data loads and
        // listener binding happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            avatarLoader = AvatarImageLoader.getInstance(getActivity());
            findViews(rootView);
            loadUserInfo();
            // A network type of 0 is treated as offline. No location or browse request is made,
            // and a toast is shown instead.
            if (NetworkUtils.getNetworkType(getActivity()) != 0) {

                if (!locationStarted)
                    startLocation();

                loadBrowseStats();

            } else {
                ToastUtil.showToast(getActivity(), "您没有打开网络哦");
            }
            setClickListeners();
        }
        // A reused rootView can still be attached to its previous container. It must be detached
        // before being returned, or adding it again fails because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        //开启下拉刷新功能
        initRefresh();
        return rootView;
    }



    //下拉刷新的回调
    @Override
    public void onRefresh(PullScrollViewRefreshView view) {
        // Refresh uses the cached district instead of waiting for a new location fix. loadUserInfo
        // runs last and rereads the stored member.
        loadMemberInfo();
        loadBrowseStats();
        SharedPreferences mPreferences = getActivity().getSharedPreferences("location_city", Context.MODE_PRIVATE);

        loadShopsByZone(mPreferences.getString("district", ""));
        loadRecommendProducts(mPreferences.getString("district", ""));
        loadUserInfo();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled. It flags MainActivity's earn and
        // merchant pages for reload and posts message 10034.
        if (requestCode == 1 && resultCode == 2) {

            // This cast requires the hosting activity to be MainActivity.
            MainActivity activity = (MainActivity) getActivity();
            activity.reloadEarn = true;
            activity.reloadMerchants = true;
            handler.sendEmptyMessage(10034);
        }
    }


    @Override
    public void onDestroy() {

        // locationClient is only created by startLocation, so it stays null if the device was
        // offline when the view was built.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows the first onCreateView, so on first display the browse-stat
        // request is sent twice.
        loadMemberInfo();
        loadBrowseStats();
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
