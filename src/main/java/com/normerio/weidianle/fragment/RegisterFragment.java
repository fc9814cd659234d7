/*
 * Collects and checks a registration form with cascading province, city and district spinners.
 * onCreateView finds the views, binds the submit and terms listeners, and requests the province
 * list. The spinner listener fields drive loadCities and loadCountries, and the Region callbacks
 * with RegionSelectHandler fill the provinces, cities and countries lists. validateForm copies
 * every input into the string fields and reports only the first rule that fails with a toast.
 */
package com.normerio.weidianle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户注册界面
 */
public class RegisterFragment extends Fragment {



    // 以下是输入框的控件
    private ClearEditText usernameInput;
    private ClearEditText passwordInput;
    private ClearEditText confirmInput;
    private ClearEditText realNameInput;
    private ClearEditText phoneInput;
    private ClearEditText cardIdInput;
    private ClearEditText addressInput;
    private ClearEditText emailInput;

    // 以下是保存用户输入信息的数据
    String username;
    String password;
    String confirmPassword;
    String realName;
    String cardId;
    String phone;
    /**
     * Not set in this class. validateForm treats null, an empty string and the literal "default"
     * as no selection.
     */
    String provinceCode;
    String cityCode;
    String countryCode;
    String address;
    String email;

    // 用于选择省、市、区的下拉列表
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner countrySpinner;

    // 省、市、区的适配器
    SpinnerZoneAdapter spinnerAdapter;
    // 以上是地区的控件和数据

    private Button submitButton;
    private TextView provisionText;
    private CheckBox agreeCheckBox;
    // 以上是按钮和协议的控件



    // 省、市、区的数据
    List provinces = new ArrayList();
    /**
     * Raw lists filled by the Region callbacks. loadCities and loadCountries clear them before
     * each request.
     */
    List cities = new ArrayList();
    List countries = new ArrayList();

    // 当地区信息已读取
    boolean showNetworkToast = true;

    // 用于接收异步消息
    Handler handler = new RegionSelectHandler(this);

    /**
     * 省份选择事件监听器
     */
    AdapterView.OnItemSelectedListener provinceSelectListener = new AgentProvinceSpinnerListener(this);

    /**
     * 城市选择事件监听器
     */
    AdapterView.OnItemSelectedListener citySelectListener = new AgentCitySpinnerListener(this);

    /**
     * 区/县选择事件监听器
     */
    AdapterView.OnItemSelectedListener countrySelectListener = new AgentZoneSpinnerListener(this);

    /**
     * 绑定所有子控件的事件监听器
     */
    private void bindClicks() {
        // 提交按钮
        submitButton.setOnClickListener(new AgentRegisterClickListener(this));

        // 点击入驻协议
        provisionText.setOnClickListener(new TermsServiceClickListener(this));
    }

    /**
     * 初始化注册页面各个控件
     *
     * @param view 页面根视图
     */
    private void findViews(View view) {
        // 初始化用户基本信息填写区的几个EditText
        usernameInput = (ClearEditText) view.findViewById(R.id.user_name);
        // Every input must be found here, because validateForm reads all of them without null
        // checks.
        passwordInput = (ClearEditText) view.findViewById(R.id.edt_reg_password);
        confirmInput = (ClearEditText) view.findViewById(R.id.edt_reg_confirm_passwords);
        realNameInput = (ClearEditText) view.findViewById(R.id.true_user_name);
        phoneInput = (ClearEditText) view.findViewById(R.id.joined_phone);
        cardIdInput = (ClearEditText) view.findViewById(R.id.joined_cardId);
        addressInput = (ClearEditText) view.findViewById(R.id.joined_address);
        emailInput = (ClearEditText) view.findViewById(R.id.joined_email);

        // 设置邮箱的EditText的键盘格式
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // 注册按钮
        submitButton = (Button) view.findViewById(R.id.submit_btn);

        // 入驻协议
        provisionText = (TextView) view.findViewById(R.id.joined_provision);

        // 省、市、区的下拉列表
        provinceSpinner = (Spinner) view.findViewById(R.id.province_spinner);
        citySpinner = (Spinner) view.findViewById(R.id.city_spinner);
        countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);

        // 输入同意协议的复选框
        agreeCheckBox = (CheckBox) view.findViewById(R.id.chkItem);
    }

    /**
     * 加载某个省的所有城市
     * @param provinceCode 省份ID
     */
    final void loadCities(String provinceCode) {
        // 先清空城市数据
        cities.clear();

        // The city list is cleared before the request so no cities from a previously chosen
        // province remain. The province code is appended to the query string as given.
        HttpRequest request = new HttpRequest(getActivity().getApplicationContext());
        request.request("http://api.shop.example/shop/index_findCityList.do?provinceId="
                + provinceCode, "get", new RegionCityCallback(this));
    }

    final void loadCountries(String cityCode) {
        // 先清空区/县数据
        countries.clear();
        // 请求服务器获取某个市的所有区/县
        HttpRequest request = new HttpRequest(getActivity().getApplicationContext());
        // Same pattern as loadCities: the district list is cleared, then the city's districts are
        // requested by cityId.
        request.request("http://api.shop.example/shop/index_findCountryList.do?cityId="
                + cityCode, "get", new RegionDistrictCallback(this));
    }

    /**
     * Inputs are trimmed before checking, so a field of only spaces counts as empty. The chain
     * stops at the first failure. For example, an empty username with a bad phone number shows
     * only the username toast. The checks run in on-screen order rather than in the order the
     * fields are declared.
     */
    final boolean validateForm() {
        boolean verified = false;
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = confirmInput.getText().toString().trim();
        realName = realNameInput.getText().toString().trim();
        cardId = cardIdInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();

        // 验证用户名
        if ("".equals(username)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入用户名",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isRealName(realName)) { // 验证真实姓名
            Toast.makeText(getActivity().getApplicationContext(), "请输入真实姓名",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isIdCard(cardId)) { // 验证身份证
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的身份证号",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isMobileNumber(phone)) { // 验证手机号
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的手机号码",
                    Toast.LENGTH_SHORT).show();
        } else if ("".equals(address)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入详细地址",
                    Toast.LENGTH_SHORT).show();
        } else if (provinceCode == null || "".equals(provinceCode) || "default".equals(provinceCode)) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择省",
                    Toast.LENGTH_SHORT).show();
        } else if (cityCode == null || "".equals(cityCode) || "default".equals(cityCode)) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择市",
                    Toast.LENGTH_SHORT).show();
        } else if (countryCode == null || "".equals(countryCode) || "default".equals(countryCode)) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择区/县",
                    Toast.LENGTH_SHORT).show();
        } else if ("".equals(password)) { // 验证密码
            Toast.makeText(getActivity().getApplicationContext(), "请输入密码",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isPassword(password)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的密码",
                    Toast.LENGTH_SHORT).show();
        } else if ("".equals(confirmPassword)) { // 验证确认密码
            Toast.makeText(getActivity().getApplicationContext(), "请输入确认密码",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isPassword(confirmPassword)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的密码",
                    Toast.LENGTH_SHORT).show();
        } else if (!confirmPassword.equals(password)) {
            Toast.makeText(getActivity().getApplicationContext(), "第二次密码输入错误",
                    Toast.LENGTH_SHORT).show();
        } else if ("".equals(email)) { // 验证邮箱
            Toast.makeText(getActivity().getApplicationContext(), "请输入电子邮箱",
                    Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isEmail(email)) {
            Toast.makeText(getActivity().getApplicationContext(), "请输入正确的邮箱",
                    Toast.LENGTH_SHORT).show();
        } else if (!agreeCheckBox.isChecked()) {
            Toast.makeText(getActivity().getApplicationContext(), "请同意加盟条款",
                    Toast.LENGTH_SHORT).show();
        } else {
            // verified becomes true only when every check above has passed.
            verified = true;
        }

        return verified;
    }

    /**
     * 加载所有省份信息
     */
    private void loadProvinces() {
        // The province request runs once per onCreateView, and RegionProvinceCallback fills the
        // provinces list from the reply.
        HttpRequest request = new HttpRequest(getActivity().getApplicationContext());
        request.request("http://api.shop.example/shop/index_findProvinceList.do",
                "get", new RegionProvinceCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_joined, container, false);
        // 默认隐藏软键盘
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // findViews must come before bindClicks, which dereferences submitButton and
        // provisionText. Unlike the other fragments, this one inflates a new view and requests the
        // province list on every call.
        findViews(view);
        bindClicks();

        loadProvinces();
        return view;
    }

}
