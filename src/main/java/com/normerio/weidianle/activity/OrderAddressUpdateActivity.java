/*
 * Shows one saved address in an editable form and lets the user change it, make it the default or
 * delete it. onCreate needs the addressModel extra. It fills the fields from that OrderRecord and
 * wires the listeners, then requests the province, city and district lists for the address's own
 * province and city. Replies reach the UI through the handler field, and the spinner listeners and
 * callbacks share this activity's lists, ids, indexes and preselect flags. submitAddress and
 * deleteAddress show a loading dialog and send the form or the address id.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.model.OrderRecord;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面：编辑收货地址（设为默认、删除）
 */
public class OrderAddressUpdateActivity extends Activity {

    ClearEditText receiveNameEdit, mobileEdit, fullAddressEdit;
    private ClearEditText phoneEdit;
    private ImageView backButton;
    private Button submitButton;
    ImageView defaultCheckIcon;
    private TextView deleteText;
    private RelativeLayout defaultLayout;
    //省份、城市、区县Spinner组件、适配器及数据
    Spinner provinceSpinner, citySpinner, countrySpinner;
    SpinnerZoneAdapter addressAdapter;
    /**
     * Raw lists of zone row maps for the three spinners. loadCities and loadCountries empty theirs
     * before each request, while loadProvinces does not clear provinces.
     */
    List provinces = new ArrayList(), cities = new ArrayList(), countries = new ArrayList();
    /**
     * These start empty and are set from the address in initViews before any load is requested,
     * because onCreate calls initViews first.
     */
    String provinceId = "", cityId = "", countryId = "";
    //当前编辑的地址及其省市区在列表中的序号
    OrderRecord address;
    int provinceIndex, cityIndex, countryIndex, screenWidth;
    /**
     * "1" marks the address as default; initViews sets it for an address that already is one, and
     * submitAddress sends it as isDefault.
     */
    String isDefault = "0";
    //省市区是否已预选、默认开关状态、网络提示标识
    boolean provincePreselected, cityPreselected, countryPreselected, defaultChecked;
    boolean showNetworkToast = true;
    Bundle extras;
    CustomDialog dialog;
    /**
     * Built while the activity is constructed, so it binds to the thread that creates the
     * activity, the one allowed to touch its views.
     */
    Handler handler = new AddressUpdateHandler(OrderAddressUpdateActivity.this);

    AdapterView.OnItemSelectedListener provinceListener = new OrderAddressUpdateProvinceListener(OrderAddressUpdateActivity.this);
    AdapterView.OnItemSelectedListener cityListener = new OrderAddressUpdateCityListener(OrderAddressUpdateActivity.this);
    AdapterView.OnItemSelectedListener countryListener = new OrderAddressUpdateDistrictListener(OrderAddressUpdateActivity.this);

    /**
     * 初始化窗口元素，并填入所编辑的地址
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        defaultLayout = (RelativeLayout) findViewById(R.id.rlyt_default_is_show);
        receiveNameEdit = (ClearEditText) findViewById(R.id.cet_update_address_receive_name);
        phoneEdit = (ClearEditText) findViewById(R.id.cet_update_address_receive_phone);
        mobileEdit = (ClearEditText) findViewById(R.id.cet_update_address_receive_mobile);
        fullAddressEdit = (ClearEditText) findViewById(R.id.cet_update_address_receive_full_address);
        provinceSpinner = (Spinner) findViewById(R.id.spinner_update_address_province);
        citySpinner = (Spinner) findViewById(R.id.spinner_update_address_city);
        countrySpinner = (Spinner) findViewById(R.id.spinner_update_address_country);
        submitButton = (Button) findViewById(R.id.btn_update_address_submit_btn);
        deleteText = (TextView) findViewById(R.id.tv_del_address);
        defaultCheckIcon = (ImageView) findViewById(R.id.iv_status_checked);

        // addressModel is the OrderRecord that the address list puts in its extras when a row is
        // tapped.
        address = (OrderRecord) extras.getSerializable("addressModel");
        receiveNameEdit.setText(address.getReceiveName());
        phoneEdit.setText(address.getPhone());
        mobileEdit.setText(address.getMobile());
        fullAddressEdit.setText(address.getFullAddress());
        provinceId = address.getProvinceId();
        cityId = address.getCityId();
        countryId = address.getCountryId();
        //默认地址不能再设为默认，也不能删除
        if ("1".equals(address.getIsDefault())) {
            defaultLayout.setVisibility(View.GONE);
            // isDefault changes here only for a default address, so a non-default one keeps the
            // field's initial "0".
            isDefault = "1";
            deleteText.setVisibility(View.GONE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置窗口监听器
     */
    private void setListeners() {
        backButton.setOnClickListener(new OrderAddressUpdateCloseListener(OrderAddressUpdateActivity.this));
        deleteText.setOnClickListener(new OrderAddressUpdateDeleteClickListener(OrderAddressUpdateActivity.this));
        submitButton.setOnClickListener(new OrderAddressUpdateSaveListener(OrderAddressUpdateActivity.this));
        defaultLayout.setOnClickListener(new OrderAddressUpdateDefaultListener(OrderAddressUpdateActivity.this));
    }

    private void loadProvinces() {
        HttpRequest request = new HttpRequest(OrderAddressUpdateActivity.this);
        request.request("http://api.shop.example/app/index_findProvinceList.do", "get", new OrderAddressUpdateProvinceCallback(OrderAddressUpdateActivity.this));
    }

    final void loadCities(String provinceId) {
        // The list is cleared as soon as a new load starts, so it holds no rows from the previous
        // province while the request is out.
        cities.clear();
        HttpRequest request = new HttpRequest(OrderAddressUpdateActivity.this);
        request.request("http://api.shop.example/app/index_findCityList.do?provinceId=" + provinceId, "get", new OrderAddressUpdateCityCallback(OrderAddressUpdateActivity.this));
    }

    final void loadCountries(String cityId) {
        // Same pattern as loadCities: the district list is emptied before the request for the
        // given city goes out.
        countries.clear();
        HttpRequest request = new HttpRequest(OrderAddressUpdateActivity.this);
        request.request("http://api.shop.example/app/index_findCountryList.do?cityId=" + cityId, "get", new OrderAddressUpdateDistrictCallback(OrderAddressUpdateActivity.this));
    }

    /**
     * 提交修改；OrderAddressUpdateSaveCallback 读取 flag 并发出修改结果 1004/1005
     */
    public void submitAddress() {
        LoadingDialog.showLoading(OrderAddressUpdateActivity.this, "提交中，请稍候...");
        HttpRequest request = new HttpRequest(OrderAddressUpdateActivity.this);
        // addressId and memberId come from the record passed in, not from the form, so the edit
        // always targets the address that was opened.
        request.addParam("addressId", address.getAddressId());
        request.addParam("memberId", address.getMemberId());
        // Text fields are trimmed before sending, so a name of only spaces goes out as an empty
        // string; no field is checked here.
        request.addParam("receiveName", receiveNameEdit.getText().toString().trim());
        request.addParam("mobile", mobileEdit.getText().toString().trim());
        request.addParam("phone", phoneEdit.getText().toString().trim());
        request.addParam("isDefault", isDefault);
        // The zone ids come from the fields, so the values sent are the address's own ids unless a
        // selection has replaced them.
        request.addParam("mProvinceId", provinceId);
        request.addParam("mCityId", cityId);
        request.addParam("mCountryId", countryId);
        request.addParam("fullAddress", fullAddressEdit.getText().toString().trim());
        request.request("https://api.shop.example/app/index_updateAddressByAddressId.do", "post", new OrderAddressUpdateSaveCallback(OrderAddressUpdateActivity.this));
    }

    /**
     * 删除地址；OrderAddressUpdateDeleteCallback 读取 result 并发出删除结果 1002/1003
     */
    final void deleteAddress() {
        // Only the address id is sent; the confirm button of the dialog from showConfirmDialog is
        // what calls this.
        HttpRequest request = new HttpRequest(OrderAddressUpdateActivity.this);
        LoadingDialog.showLoading(OrderAddressUpdateActivity.this, "正在删除，请稍后...");
        request.addParam("addressId", address.getAddressId());
        request.request("http://api.shop.example/app/index_deleteAddress.do", "post", new OrderAddressUpdateDeleteCallback(OrderAddressUpdateActivity.this));
    }

    /**
     * 删除确认对话框
     */
    final void showConfirmDialog(String title, int gravity, Button positiveButton, Button negativeButton, int width, int layout, int textId, int animStyle) {
        // The dialog is kept in the dialog field, where other code holding this activity can reach
        // it.
        dialog = CustomDialog.create(OrderAddressUpdateActivity.this, width, layout, gravity, animStyle);
        // textId must name a TextView inside the given layout; it receives the title text.
        TextView content = (TextView) dialog.findViewById(textId);
        content.setText(title);
        // The Button arguments are reassigned to the dialog's btnConfirm and btnCancle views, so
        // the listeners always go on the dialog's own buttons whatever the caller passes.
        positiveButton = (Button) dialog.findViewById(R.id.btnConfirm);
        negativeButton = (Button) dialog.findViewById(R.id.btnCancle);
        positiveButton.setOnClickListener(new OrderAddressDeleteConfirmListener(OrderAddressUpdateActivity.this));
        negativeButton.setOnClickListener(new DismissClickListener(OrderAddressUpdateActivity.this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_update);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        extras = getIntent().getExtras();
        // Without extras there is no address to edit, and initViews reads addressModel from them,
        // so the screen closes before any view is filled.
        if (extras == null) {
            finish();
            return;
        }
        initViews();
        setListeners();
        //加载省市区列表，并预选所编辑地址的省市区
        loadProvinces();
        // City and district lists are requested straight from the address's own province and city
        // ids, without waiting for a spinner selection.
        loadCities(address.getProvinceId());
        loadCountries(address.getCityId());
        DisplayMetrics size = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(size);
        // screenWidth is set last, so it is 0 during initViews and while the loads above are
        // started.
        screenWidth = size.widthPixels;
    }

    //捕获下返回键则回退Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press closes the screen; repeat events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // The shrink-fade pair is the closing animation, the counterpart of the magnify-fade
            // used when this screen opened from the list.
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
