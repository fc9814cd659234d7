/*
 * Form for adding a member's delivery address, with three chained spinners for province, city and
 * district. onCreate reads the launching extras, finds the views, requests the province list, and
 * wires the back and submit buttons. loadCities and loadCountries clear their level's list and
 * request the next level for a chosen id, with the callbacks and selection listeners all given
 * this activity. submitAddress posts the form with the chosen ids, and the back key reopens the
 * address list with the same extras.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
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

public class MemberAddressAddActivity extends Activity {
    private ImageView backButton;

    ClearEditText receiverNameEdit;
    ClearEditText receiverMobileEdit;
    private ClearEditText receiverPhoneEdit;
    ClearEditText fullAddressEdit;

    private Button submitButton;

    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner countrySpinner;

    Bundle extras;
    SpinnerZoneAdapter zoneAdapter;

    /**
     * Ids chosen in the spinners. They start as empty strings and submitAddress sends them
     * unchanged, so a submit before any choice sends empty ids.
     */
    String provinceId = "";
    String cityId = "";
    String countryId = "";

    /**
     * Raw lists behind the three spinners. Each lower level is cleared before its reload, so
     * entries from an earlier parent choice do not remain.
     */
    List provinces = new ArrayList();
    List cities = new ArrayList();
    List countries = new ArrayList();

    boolean firstLoad = true;

    AdapterView.OnItemSelectedListener provinceSelectListener = new MemberAddressAddProvinceListener(this);

    AdapterView.OnItemSelectedListener citySelectListener = new MemberAddressAddCityListener(this);

    /**
     * cities is emptied before the request and stays empty until CityLoadCallback runs. The
     * province id is appended to the query string without encoding.
     */
    final void loadCities(String provinceID) {
        cities.clear();
        new HttpRequest(this).request("http://shop.example/app/index_findCityList.do?provinceId=" + provinceID, "get", new CityLoadCallback(this));
    }

    /**
     * Works the same way as loadCities, one level down: countries is cleared, and the district
     * list for cityID goes to a DistrictLoadCallback.
     */
    final void loadCountries(String cityID) {
        countries.clear();
        new HttpRequest(this).request("http://shop.example/app/index_findCountryList.do?cityId=" + cityID, "get", new DistrictLoadCallback(this));
    }

    AdapterView.OnItemSelectedListener countrySelectListener = new DistrictSelectListener(this);

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        receiverNameEdit = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_name);
        receiverMobileEdit = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_mobile);
        receiverPhoneEdit = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_phone);
        fullAddressEdit = (ClearEditText) findViewById(R.id.ReceiversInfo_add_receive_full_address);
        submitButton = (Button) findViewById(R.id.ReceiversInfo_add_submit_btn);

        provinceSpinner = (Spinner) findViewById(R.id.spprovince);
        citySpinner = (Spinner) findViewById(R.id.spcity);
        countrySpinner = (Spinner) findViewById(R.id.spcountry);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new AddressCancelListener(this));
        submitButton.setOnClickListener(new AddressSaveListener(this));
    }

    Handler handler = new AddressAddHandler(this);

    private void loadProvinces() {
        new HttpRequest(this).request("http://shop.example/app/index_findProvinceList.do", "get", new ProvinceLoadCallback(this));
    }

    /**
     * Shows a loading dialog, then posts memberId from the launch extras, the three text fields
     * and the three zone ids as form parameters, with AddressAddCallback handling the response. An
     * empty field is sent as an empty string.
     */
    public void submitAddress() {
        LoadingDialog.showLoading(MemberAddressAddActivity.this, "提交中，请稍候...");
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.addParam("memberId", extras.getString("memberId"));
        httpRequest.addParam("receiveName", receiverNameEdit.getText().toString());
        httpRequest.addParam("receiveMobile", receiverMobileEdit.getText().toString());
        httpRequest.addParam("receivePhone", receiverPhoneEdit.getText().toString());
        httpRequest.addParam("mProvinceId", provinceId);
        httpRequest.addParam("mCityId", cityId);
        httpRequest.addParam("mCountryId", countryId);

        httpRequest.addParam("receiveFullAddress", fullAddressEdit.getText().toString());

        httpRequest.request("http://shop.example/app/index_addMemberAddress.do", "post", new AddressAddCallback(this));
    }

    /**
     * Must run before submitAddress and before the back key is handled, since both read extras;
     * getExtras returns null when the intent carried none.
     */
    public void readExtras() {
        Intent intent = getIntent();
        extras = intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_add);

        // keep the soft keyboard hidden when the screen opens
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Extras and views come first so that the province request and the listeners bound
        // afterwards find both in place.
        readExtras();
        initViews();
        loadProvinces();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the address list explicitly and hands on the same extras so that memberId reaches
        // it, then finishes this screen; the event still goes on to the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent(MemberAddressAddActivity.this, MemberAddressListActivity.class);
            intent.putExtras(extras);

            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
