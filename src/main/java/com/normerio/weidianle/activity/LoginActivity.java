/*
 * Signs a member in with phone number and password. onCreate reads the stored member so its phone
 * can prefill the field, then initViews looks up the widgets. onClick routes clicks: login runs
 * only after validateInput passes and posts both trimmed fields; register first posts the device
 * IMEI to a check request; forgot password opens ForgetPasswordActivity and closes this screen.
 * Responses go to callbacks that receive this activity, and LoginHandler shares its
 * package-private fields.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

public class LoginActivity extends Activity implements View.OnClickListener{
	
	private ClearEditText phoneInput;
	private ClearEditText passwordInput;
	private TextView registerText;
	private TextView forgetPasswordText;
	boolean firstLoad = true;
	Handler handler = new LoginHandler(this);
	MemberDao userStore;
	FormFields currentUser;
	String savedId;
	/**
	 * Phone of the stored member; null when none is stored.
	 */
	private String savedPhone;
	private String imei;

	private void initViews() {
		phoneInput = (ClearEditText) findViewById(R.id.et_login_phone_number);
		passwordInput = (ClearEditText) findViewById(R.id.et_login_member_password);
		registerText = (TextView) findViewById(R.id.tv_free_register);
		forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
		
		// Moves the cursor to the end of the prefilled number, e.g. an 11-digit number gets
		// selection 11.
		if (savedPhone != null && !"".equals(savedPhone)) {
			phoneInput.setText(savedPhone);
			phoneInput.setSelection(savedPhone.length());
		}
		registerText.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
	}
	
	/**
	 * Reads and trims the fields again, so the posted values match those validateInput just
	 * checked.
	 */
	private void login(){
		
		HttpRequest httpRequest = new HttpRequest(this);
		LoadingDialog.showLoading(this, "正在登录中，请稍后...");
		//添加表单数据
		httpRequest.addParam("phoneNumber", phoneInput.getText().toString().trim());
		httpRequest.addParam("memberPassword", passwordInput.getText().toString().trim());
		httpRequest.request("https://api.example/app/index_login.do",
				"post", new LoginResponseCallback(this));
	}
	
    /**
     * Checks phone before password and shows one toast for the first failure.
     */
    private boolean validateInput() {
		
		boolean tmp = false;
        if (!InputValidator.isMobileNumber(phoneInput.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (!InputValidator.isPassword(passwordInput.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            
        } else {
			tmp = true;
		}
		return tmp;
	}
    
    /**
     * Declares a local currentUser, so the field of that name is left untouched; only savedId and
     * savedPhone are filled.
     */
    private void loadSavedUser() {
    	userStore = new MemberDao(this);
		FormFields currentUser = userStore.getMember();
		if (currentUser != null) {
			savedId = currentUser.getMemberId();
			savedPhone = currentUser.getPhoneNumber();
		}
	}
    
    private void checkImei() {
		
    		TelephonyManager tm;
    		tm = (TelephonyManager) LoginActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
    		imei = tm.getDeviceId();
    		Log.i("text", "手机IMEI号：" + imei);
    		// A null or empty IMEI is sent as an empty string, so the request always carries the
    		// parameter.
    		if(imei == null || "".equals(imei)){imei = "";}
			//添加表单数据
			HttpRequest httpRequest = new HttpRequest(LoginActivity.this);
			httpRequest.addParam("mobileImei", imei);
			httpRequest.request("http://api.example/app/index_mobileImeiIsExist.do",
					"post", new RegisterCheckCallback(LoginActivity.this));
		
    }
    
	@Override
	public void onClick(View view) {
		
		// Created for every click, but only the forget-password branch uses it.
		Intent intent = new Intent();
		switch(view.getId()) {
		
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_login:
			if (validateInput()) {
				login();
			}
			break;
		case R.id.tv_free_register:
			checkImei();
			break;
		case R.id.tv_forget_password:
			intent.setClass(getApplicationContext(), ForgetPasswordActivity.class);
			startActivity(intent);
			// Finishing here means Back from the password screen does not return to this login
			// screen.
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
			break;
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Forces the window to fill the screen, whatever size the theme would give it.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Must precede initViews, which reads savedPhone to prefill the phone field.
		loadSavedUser();
		initViews();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	
	}
   
}
