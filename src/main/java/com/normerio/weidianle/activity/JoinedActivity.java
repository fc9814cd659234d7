/*
 * Collects a join application: user name, password and confirmation, real name, ID card, phone,
 * address, email, a province, city and district choice from three spinners, and agreement to the
 * terms. onCreate inflates the form, loadProvinces requests the province list and bindListeners
 * wires the buttons. loadCities and loadCountries are package-private so the listeners and
 * callbacks that receive this activity can request the next zone level for a chosen parent id.
 * validateInput copies the trimmed fields into the string fields and checks them in a fixed order
 * before anything can be submitted.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class JoinedActivity extends Activity{

	private ImageView backButton;
	private ImageView listButton;
	private ClearEditText userNameInput;
	private ClearEditText passwordInput;
	private ClearEditText confirmPasswordInput;
	private ClearEditText realNameInput;
	private ClearEditText phoneInput;
	private ClearEditText cardIdInput;
	private ClearEditText addressInput;
	private ClearEditText emailInput;
	private Button submitButton;
	private TextView provisionText;
	
	Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner countrySpinner;
	SpinnerZoneAdapter dataAdapter;
	
	/**
	 * Raw lists backing the three zone levels; loadCities and loadCountries empty cities and
	 * countries before each request, so entries from the previous parent do not linger while the
	 * new list is requested.
	 */
	List provinces = new ArrayList();
	List cities = new ArrayList();
	List countries = new ArrayList();
	
	/**
	 * Selected zone ids; validateInput rejects each one when it is null, empty or the literal
	 * "default", so a placeholder choice never counts as a selection.
	 */
	String provinceId;
	String cityId;
	String districtId;
	String userName;
	String password;
	String confirmPassword;
	String realName;
	String cardId;
	String phone;
	String address;
	String email;
	
	boolean firstLoad = true;
	
	private CheckBox agreeCheckBox;
	
	/**
	 * The handler and the three selection listeners are created during field initialisation and
	 * each is given this activity, so they can reach its package-private fields and final methods.
	 */
	Handler handler = new JoinedActivityHandler(this);
	
	AdapterView.OnItemSelectedListener provinceSelectedListener = new ProvinceSelectListener(this);
	
	AdapterView.OnItemSelectedListener citySelectedListener = new CitySelectListener(this);
	
	AdapterView.OnItemSelectedListener countrySelectedListener = new ZoneSelectListener(this);
	
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		listButton = (ImageView) findViewById(R.id.joined_list_btn);
		userNameInput = (ClearEditText) findViewById(R.id.user_name);
		passwordInput = (ClearEditText) findViewById(R.id.edt_reg_password);
		confirmPasswordInput = (ClearEditText) findViewById(R.id.edt_reg_confirm_passwords);
		realNameInput = (ClearEditText) findViewById(R.id.true_user_name);
		phoneInput = (ClearEditText) findViewById(R.id.joined_phone);
		cardIdInput = (ClearEditText) findViewById(R.id.joined_cardId);
		addressInput = (ClearEditText) findViewById(R.id.joined_address);
		emailInput = (ClearEditText) findViewById (R.id.joined_email);
		// Sets the email keyboard variation in code, overriding whatever input type the layout
		// declares for this field.
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		submitButton = (Button) findViewById(R.id.submit_btn);
		provisionText = (TextView) findViewById(R.id.joined_provision);
		provinceSpinner = (Spinner) findViewById (R.id.province_spinner);
		citySpinner = (Spinner) findViewById(R.id.city_spinner);
		countrySpinner = (Spinner) findViewById(R.id.country_spinner);
		agreeCheckBox = (CheckBox) findViewById(R.id.chkItem);
	}
	
	/**
	 * Each call builds a new HttpRequest; the result is not returned but handed to
	 * CityListCallback.
	 */
	final void loadCities(String provinceId) {
		
		cities.clear();
		HttpRequest httpRequest = new HttpRequest(this);		
		httpRequest.request("http://api.example/app/index_findCityList.do?provinceId="
				+ provinceId, "get", new CityListCallback(this));
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new CloseClickListener(this));
		listButton.setOnClickListener(new JoinedListOpenListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		provisionText.setOnClickListener(new TermsClickListener(this));
	}
	
	final void loadCountries(String cityId) {

		countries.clear();
		HttpRequest httpRequest = new HttpRequest(this);		
		httpRequest.request("http://api.example/app/index_findCountryList.do?cityId="
				+ cityId, "get", new ZoneListCallback(this));
	}
	
	
	/**
	 * Returns true only when every check passes; otherwise shows one toast for the first failed
	 * check and returns false. Order: user name, real name, ID card, phone, address, province,
	 * city, district, password, confirmation, match, email, terms box. All eight text fields are
	 * stored trimmed as a side effect.
	 */
	final boolean validateInput() {
		boolean tmp = false;
		
		userName = userNameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		realName = realNameInput.getText().toString().trim();
		cardId = cardIdInput.getText().toString().trim();
		phone = phoneInput.getText().toString().trim();
		address = addressInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		
        // Because the value was trimmed, input of only spaces counts as empty here.
        if ("".equals(userName)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            
        } else if (!InputValidator.isRealName(realName)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();

        } else if (!InputValidator.isIdCard(cardId)) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            
        } else if (!InputValidator.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            
        } else if ("".equals(address)) {
    		Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
    		
		} else if (provinceId == null || "".equals(provinceId) || "default".equals(provinceId)) {
    		Toast.makeText(this, "请选择省", Toast.LENGTH_SHORT).show();
    		
		} else if (cityId == null || "".equals(cityId) || "default".equals(cityId)) {
    		Toast.makeText(this, "请选择市", Toast.LENGTH_SHORT).show();
    		
		} else if (districtId == null || "".equals(districtId) || "default".equals(districtId)) {
    		Toast.makeText(this, "请选择区/县", Toast.LENGTH_SHORT).show();
    		
        } else if ("".equals(password)) {
        	Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        	
		}else if (!InputValidator.isPassword(password)) {
            Toast.makeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            
        } else if ("".equals(confirmPassword)) {
        	Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
		
        } else if (!InputValidator.isPassword(confirmPassword)) {
            Toast.makeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            
        } else if ( !confirmPassword.equals(password)) {
        	Toast.makeText(this, "第二次密码输入错误", Toast.LENGTH_SHORT).show();
            
        } else if ("".equals(email)) {
    		Toast.makeText(this, "请输入电子邮箱", Toast.LENGTH_SHORT).show();
    		
		} else if (!InputValidator.isEmail(email)) {
            Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            
        } else if (!agreeCheckBox.isChecked()) {
        	Toast.makeText(this, "请同意加盟条款", Toast.LENGTH_SHORT).show();
        	
		} else {
			// Reached only when no branch above fired.
			tmp = true;
		}
		return tmp;
	}
	
	private void loadProvinces() {
		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.request("http://api.example/app/index_findProvinceList.do", "get", new ProvinceListCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joined);
		// Keeps the soft keyboard hidden when the form first appears, even if a field takes focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
		initViews();
		// Only provinces are requested at start; cities and districts are requested through
		// loadCities and loadCountries with a chosen parent id.
		loadProvinces();
		bindListeners();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same single-press rule as the other screens, but closing with the push-right animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		return super.onKeyDown(keyCode, event);
	
	}
}
