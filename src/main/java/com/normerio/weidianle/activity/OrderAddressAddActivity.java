/*
 * Collects a new delivery address. Three spinners form a province → city → district cascade whose
 * lists come from GET requests, and text fields hold the receiver's name, mobile, phone and full
 * address. Each load method empties its list and sends a request whose callback is built with this
 * activity; the selection listener fields are built the same way. submitAddress shows a loading
 * dialog and POSTs the memberId from the intent extras together with the selected region ids and
 * the text fields.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面：添加收货地址
 */
public class OrderAddressAddActivity extends Activity {

    private ImageView backButton;
    ClearEditText receiveNameInput, receiveMobileInput, fullAddressInput;
    private ClearEditText receivePhoneInput;
    //省份、城市、区县Spinner组件、适配器及数据
    Spinner provinceSpinner, citySpinner, countrySpinner;
    SpinnerZoneAdapter zoneAdapter;
    /**
     * These stay empty until selection code sets them, so submitting before anything is chosen
     * sends empty region ids.
     */
    String provinceId = "", cityId = "", countryId = "";
    /**
     * Raw lists shared with the callback and listener classes. loadCities and loadCountries empty
     * their own list before fetching again.
     */
    List provinces = new ArrayList(), cities = new ArrayList(), countries = new ArrayList();
    private Button submitButton;
    private Bundle extras;
    //第一次加载标识
    boolean firstLoad = true;
    Handler handler = new OrderAddressAddHandler(OrderAddressAddActivity.this);

    //实例化省份选择监听器
    AdapterView.OnItemSelectedListener provinceListener = new OrderAddressAddProvinceListener(OrderAddressAddActivity.this);
    AdapterView.OnItemSelectedListener cityListener = new OrderAddressAddCityListener(OrderAddressAddActivity.this);
    AdapterView.OnItemSelectedListener countryListener =new OrderAddressAddDistrictListener(OrderAddressAddActivity.this);

    /**
     * 设置窗口监听器
     */
    private void setListeners() {
        //添加收货信息取消按钮的监听事件
        backButton.setOnClickListener(new AddAddressCancelListener(OrderAddressAddActivity.this));
        //添加收货信息提交按钮的监听事件
        submitButton.setOnClickListener(new AddressSaveClickListener(OrderAddressAddActivity.this));
    }

    /**
     * 初始化窗口元素
     */
    private void initViews() {
        //获取返回按钮
        backButton = (ImageView) findViewById(R.id.back_btn);
        //获取收货信息收货人文本框对象
        receiveNameInput = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_name);
        //获取收货信息收货人手机文本框对象
        receiveMobileInput = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_mobile);
        //获取收货信息收货人电话文本框对象
        receivePhoneInput = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_phone);
        //获取收货信息收货人地址详情文本框对象
        fullAddressInput = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_full_address);
        //获取收货信息提交按钮对象
        submitButton = (Button) findViewById(R.id.ReceiversInfo_add_submit_btn);
        //省份、城市、区县Spinner组件
        provinceSpinner = (Spinner) findViewById(R.id.spprovince);
        citySpinner = (Spinner) findViewById(R.id.spcity);
        countrySpinner = (Spinner) findViewById(R.id.spcountry);
    }


    /**
     * 加载省份列表数据
     */
    private void loadProvinces() {
        // 城市联动加载第一级城市列表
        HttpRequest httpRequest = new HttpRequest(OrderAddressAddActivity.this);
        // Provinces are the top of the cascade, so this request needs no parent id.
        httpRequest.request("http://w.weidianle.cn/weidianle/index_findProvinceList.do", "get", new OrderAddressAddProvinceCallback(OrderAddressAddActivity.this));
    }

    /**
     * 加载城市列表数据
     * @param provinceId 省份ID
     */
    final void loadCities(final String provinceId) {
        // 城市联动加载第二级城市列表
        cities.clear();
        // cities was just cleared, so entries from a previously chosen province cannot mix with
        // the new ones. The provinceId parameter hides the field of the same name, so the URL uses
        // the id passed in.
        HttpRequest httpRequest = new HttpRequest(OrderAddressAddActivity.this);
        httpRequest.request("http://w.weidianle.cn/weidianle/index_findCityList.do?provinceId=" + provinceId, "get", new OrderAddressAddCityCallback(OrderAddressAddActivity.this));
    }

    /**
     * 加载区县列表数据
     * @param cityId 城市ID
     */
    final void loadCountries(final String cityId) {
        // 城市联动加载第三级城市列表
        countries.clear();
        // Same pattern as loadCities, one level down. countries is emptied first, and the cityId
        // parameter, not the field, goes into the URL.
        HttpRequest httpRequest = new HttpRequest(OrderAddressAddActivity.this);
        httpRequest.request("http://w.weidianle.cn/weidianle/index_findCountryList.do?cityId=" + cityId, "get", new OrderAddressAddDistrictCallback(OrderAddressAddActivity.this));
    }

    // 提交表单数据
    public void submitAddress() {
        // 显示加载动画
        LoadingDialog.showLoading(OrderAddressAddActivity.this, "提交中，请稍候...");
        // 初始化HttpRequest连接对象
        HttpRequest httpRequest = new HttpRequest(OrderAddressAddActivity.this);
        // Post请求参数
        httpRequest.addParam("memberId",extras.getString("memberId"));
        httpRequest.addParam("receiveName",receiveNameInput.getText().toString());
        httpRequest.addParam("receiveMobile",receiveMobileInput.getText().toString());
        httpRequest.addParam("receivePhone",receivePhoneInput.getText().toString());
        // The region fields are sent as ids. They hold the values last stored by the selection
        // code, or empty strings if nothing was chosen.
        httpRequest.addParam("mProvinceId",provinceId);
        httpRequest.addParam("mCityId",cityId);
        httpRequest.addParam("mCountryId",countryId);
        httpRequest.addParam("receiveFullAddress", fullAddressInput.getText().toString());
        httpRequest.request("https://w.weidianle.cn/weidianle/index_addMemberAddress.do", "post", new AddressSaveCallback(OrderAddressAddActivity.this));
    }

    /**
     * 创建活动时的界面显示布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_add);
        // Keeps the soft keyboard hidden when the screen opens, even if a text field gets focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The extras are kept because submitAddress reads memberId from them.
        extras = getIntent().getExtras();
        initViews();
        //加载省份列表数据
        loadProvinces();
        setListeners();
    }

    //捕获下返回键则回退Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the shrink animation only on its first, non-repeated
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }

}
