/*
 * Shows one merchant's details. onCreate reads the shop id from the launching intent, binds the
 * views, reads the user's saved location and sends a GET for the shop's details; that request's
 * callback is built with this activity. Package-private fields such as the name and address views,
 * the phone, the coordinates and the handler can be reached from that callback and handler class
 * in this package. onClick then opens route planning, the dialer, the picture viewer, the
 * introduction or the product screen. Each of these receives the same extras Bundle, so a launched
 * screen gets every key written to it so far.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 界面：商家详情
 */
public class MerchantsDetailsActivity extends Activity implements View.OnClickListener {
    //返回按钮
    private ImageView backButton;
    private RelativeLayout backgroundLayout;
    //商家图片
    ImageView pictureView;
    //商家店铺按钮
    private Button shopButton;
    //商家名称和地址的文本
    TextView shopNameText, shopAddressText;
    /**
     * The Bundle from the launching intent. Each navigation in onClick adds to it rather than
     * rebuilding it, so keys such as shopId stay present on every later intent.
     */
    private Bundle extras;
    //商家ID
    private String shopId;
    //商家名称
    String shopName;
    //商家业务电话、经、纬度
    String shopPhone;
    /**
     * These hold 0.0 until something assigns them, and route planning receives whatever they hold
     * when the map row is clicked.
     */
    double shopLongitude, shopLatitude;
    //用户的城市、经、纬度
    private String userCity;
    /**
     * Read from shared preferences in loadLocation; they are 0.0 when no location was saved.
     */
    private double userLongitude, userLatitude;
    private RelativeLayout mapsLayout,introduceLayout;
    private ImageView callButton;
    ImageLoader imageLoader;
    com.normerio.weidianle.tool.AsyncImageLoader asyncImageLoader;
    Map<String, String> infoMap;
    LayoutInflater inflater;
    List pictures;
    JSONArray pictureArray;
    //商家图片地址
    List<String> pictureUrls;
    //第一次加载标识
    boolean firstLoad = true;
    //商品线性布局
    LinearLayout galleryLayout;
    //数据加载的信息Handler
    Handler handler = new MerchantsDetailsHandler(MerchantsDetailsActivity.this);


    @Override
    public void onClick(View v) {
        // One Intent is built up front. Only the dial branch replaces it; the other branches set
        // its target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
                break;
            //打开地图功能
            case R.id.maps_lly:
                //打开路线规划界面
                intent.setClass(getApplicationContext(), RoutePlanningActivity.class);
                // The address is taken from the text view, so it is whatever that view shows at
                // click time.
                extras.putString("city", userCity);
                extras.putString("shopAddress", shopAddressText.getText().toString());
                extras.putDouble("shopLongitude", shopLongitude);
                extras.putDouble("shopLatitude", shopLatitude);
                extras.putDouble("userLongitude", userLongitude);
                extras.putDouble("userLatitude", userLatitude);
                intent.putExtras(extras);
                startActivity(intent);
                overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
                break;
            //拨号功能
            case R.id.iv_call:
                // The phone is dialled only when it is not empty. ACTION_DIAL only pre-fills the
                // number in the dialer, so no call permission is needed.
                if (!"".equals(shopPhone)) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "该商家还未添加联系方式！", Toast.LENGTH_SHORT).show();
                }
                break;
            //打开商家图片浏览
            case R.id.iv_gallery:
                intent.setClass(getApplicationContext(), ViewPagerActivity.class);
                extras.putString("shopId", shopId);
                intent.putExtras(extras);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
                break;
            //打开商家介绍
            case R.id.introduce_lly:
                intent.setClass(getApplicationContext(), ShopIntroduceActivity.class);
                extras.putString("shopId", shopId);
                intent.putExtras(extras);
                startActivity(intent);
                overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
                break;
            //打开商家店铺
            case R.id.btn_shop:
                intent.setClass(getApplicationContext(), ShopProductActivity.class);
                extras.putString("shopId", shopId);
                extras.putString("shopName", shopName);
                intent.putExtras(extras);
                startActivity(intent);
                overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
                break;
        }
    }

    /**
     * 初始化窗口元素
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        callButton = (ImageView) findViewById(R.id.iv_call);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        shopAddressText = (TextView) findViewById(R.id.tv_shop_address);
        introduceLayout = (RelativeLayout) findViewById(R.id.introduce_lly);
        mapsLayout = (RelativeLayout) findViewById(R.id.maps_lly);
        backgroundLayout = (RelativeLayout) findViewById(R.id.bg_llay);
        // Alpha runs from 0 to 255, so 190 leaves the background about 75% opaque.
        backgroundLayout.getBackground().setAlpha(190);
        shopButton = (Button) findViewById(R.id.btn_shop);
        // The gallery target is a LinearLayout, which is the view matched by the iv_gallery case
        // in onClick.
        galleryLayout = (LinearLayout) findViewById(R.id.iv_gallery);
    }

    /**
     * 设置窗口监听器
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        mapsLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        shopButton.setOnClickListener(this);
    }

    /**
     * 读取用户定位信息
     */
    private void loadLocation() {
        // A stored value that is not a number makes parseDouble throw NumberFormatException, which
        // aborts onCreate.
        SharedPreferences location = getSharedPreferences("location_city", MODE_PRIVATE);
        userCity = location.getString("city", "");
        userLatitude = Double.parseDouble(location.getString("latitude", "0.0"));
        userLongitude = Double.parseDouble(location.getString("longitude", "0.0"));
    }

    /**
     * Activity加载时加载商家详情数据
     */
    private void loadShopDetail() {
        //初始化HttpRequest连接对象加载地址
        HttpRequest httpRequest = new HttpRequest(MerchantsDetailsActivity.this);
        // The loading dialog is only shown here; nothing in this class hides it.
        LoadingDialog.showLoading(MerchantsDetailsActivity.this, "加载中，请稍候...");
        //Get请求并获取JSON数据
        httpRequest.request("http://w.weidianle.cn/weidianle/index_selectByshopIdShop.do?shopId=" + shopId, "get", new MerchantsDetailsCallback(MerchantsDetailsActivity.this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_details);
        //获取单例数据对象
        imageLoader = ImageLoader.getInstance(MerchantsDetailsActivity.this);
        //获取意图中的Bundle数据
        extras = getIntent().getExtras();
        // Without extras there is no shop id, so the screen closes, and the return stops the views
        // and the request from being set up.
        if (extras == null) {
            finish();
            return;
        }
        //接收附加的Bundle数据
        shopId = extras.getString("shopId");
        //初始化LayoutInflater
        inflater = LayoutInflater.from(this);
        //加载各功能组件
        initViews();
        //读取用户定位信息
        loadLocation();
        //设置窗口监听器
        setListeners();
        //加载商家详情数据
        loadShopDetail();
    }

    //捕获下返回键则回退Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held back key runs finish and the
        // closing animation; super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }

}
