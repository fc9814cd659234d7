/*
 * Registers a new member by phone number: the user requests an SMS verification code, fills in the
 * password fields and an optional invite code, and submits. The code button leads to
 * sendVerifyCode, which posts a text message through an SMS gateway with RegisterCodeCallback.
 * validateInput checks the form, and register posts it, along with the stored location and device
 * details, to the register endpoint, answered by RegisterResultCallback. While the activity is in
 * the foreground, an SMS broadcast receiver is registered, and extractVerifyCode pulls a six-digit
 * code out of message text. The timers, handler and shared fields are package-visible for the
 * helper classes that receive this activity.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.DeviceInfo;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity {

	ClearEditText phoneEdit;
	private ClearEditText passwordEdit;
	private ClearEditText confirmPasswordEdit;
	ClearEditText inviteCodeEdit;
	private TextView agreementText;
	private ImageView backButton;
	private Button registerButton;
	/**
	 * Trimmed snapshots of the form, refreshed on every validateInput call.
	 */
	String phone;
	String password;
	String confirmPassword;
	/**
	 * Location names read from the location_city preferences; each is an empty string when nothing
	 * was stored.
	 */
	private String province;
	private String city;
	private String zone;
	private DeviceInfo deviceInfo;
	/**
	 * Three-minute countdown (180000 ms, ticking every second), built in onCreate.
	 */
	RegisterResendCountDownTimer codeTimer;
	/**
	 * Ten-minute countdown (600000 ms, ticking every second), built in onCreate.
	 */
	RegisterCountDownTimer longCodeTimer;
	ClearEditText verifyCodeEdit;
	Button messageButton;
	String verifyCode;
	// 六位数字验证码，前后不能紧邻其他数字
	private String verifyCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
	private BroadcastReceiver smsReceiver;
	private IntentFilter smsFilter;
	boolean canSend = true;
	Handler handler = new RegisterHandler(this);
	com.normerio.weidianle.account.MemberDao memberDao;
	com.normerio.weidianle.model.FormFields member;

	/**
	 * Called from onResume and undone in onPause, so a fresh filter and receiver exist only while
	 * the activity is in the foreground. Maximum priority asks to get the SMS_RECEIVED broadcast
	 * ahead of lower-priority receivers.
	 */
	private void registerSmsReceiver() {
		this.smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		this.smsReceiver = new RegisterSmsReceiver(this);
		this.registerReceiver(this.smsReceiver, this.smsFilter);
	}

	/**
	 * The code is embedded in a fixed message text, URL-encoded as UTF-8, and posted with the
	 * phone number read straight from the field rather than from the phone snapshot.
	 */
	final void sendVerifyCode(String code) {
		String messageText = "您的验证码为：" + code + " ，为了保护您的账户安全，验证码请勿"
				+ "转发他人【示例应用】";

		try {
			String encodeText = URLEncoder.encode(messageText, "utf-8");
			com.normerio.weidianle.tool.HttpRequest request = new com.normerio.weidianle.tool.HttpRequest(
					RegisterActivity.this);
			request.addParam("phonelist", this.phoneEdit.getText().toString().trim());
			request.addParam("content", encodeText);
			request.addParam("pwd", com.normerio.weidianle.tool.CryptoUtils
					.encrypt("YOUR_SMS_PASSWORD"));
			request.addParam("uid", "YOUR_SMS_UID");
			request.request("http://203.0.113.10:8890/mtPort/mt2?", "post",
					new RegisterCodeCallback(this));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the first run of exactly six digits that no other digit touches, or null for empty
	 * content or no match. For example, "1234567 or 654321" skips the seven-digit run and returns
	 * "654321".
	 */
	final String extractVerifyCode(String content) {
		String code = null;
		if (!TextUtils.isEmpty(content)) {
			Pattern pattern = Pattern.compile(this.verifyCodePattern);
			Matcher matcher = pattern.matcher(content);
			if (matcher.find())
				code = matcher.group();
		}
		return code;
	}

	private void initViews() {
		this.deviceInfo = new DeviceInfo(this);
		this.phoneEdit = (ClearEditText) findViewById(R.id.edt_reg_username);
		this.passwordEdit = (ClearEditText) findViewById(R.id.edt_reg_password);
		this.confirmPasswordEdit = (ClearEditText) findViewById(R.id.edt_reg_confirm_password);
		this.inviteCodeEdit = (ClearEditText) findViewById(R.id.edt_reg_invitation_code);
		this.agreementText = (TextView) findViewById(R.id.tv_register_agreement);
		this.verifyCodeEdit = (ClearEditText) findViewById(R.id.et_test_code);
		this.registerButton = (Button) findViewById(R.id.register_btn);
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.messageButton = (Button) findViewById(R.id.message_button);

		// Location is loaded during view setup, so register already has it before any submit.
		loadLocation();
	}

	private void initListeners() {
		this.agreementText
				.setOnClickListener(new RegisterAgreementClickListener(this));
		this.registerButton
				.setOnClickListener(new RegisterSubmitClickListener(this));
		this.backButton.setOnClickListener(new RegisterBackClickListener(this));
		this.messageButton
				.setOnClickListener(new RegisterCodeClickListener(this));
	}

	/**
	 * Re-reads every field from the views instead of using validateInput's snapshots. The invite
	 * code is sent even when empty, since validateInput never checks it; IMEI, IMSI, phone type
	 * and model come from DeviceInfo.
	 */
	final void register() {
		com.normerio.weidianle.tool.HttpRequest request = new com.normerio.weidianle.tool.HttpRequest(
				RegisterActivity.this);
		LoadingDialog.showLoading(this, "正在注册，请稍后...");
		request.addParam("phoneNumber", this.phoneEdit.getText().toString().trim());
		request.addParam("memberPassword", this.passwordEdit.getText().toString()
				.trim());
		request.addParam("upInviteCode", this.inviteCodeEdit.getText().toString()
				.trim());
		request.addParam("zoneName", this.zone);
		request.addParam("cityName", this.city);
		request.addParam("provinceName", this.province);
		request.addParam("mobileImei", this.deviceInfo.getImei());
		request.addParam("sourceType", "android");
		request.addParam("phoneType", this.deviceInfo.getPhoneType());
		request.addParam("imsi", this.deviceInfo.getImsi());
		request.addParam("phoneModel", this.deviceInfo.getPhoneModel());
		request.request("https://api.shop.example/app/index_register.do", "post",
				new RegisterResultCallback(this));
	}

	private void loadLocation() {
		SharedPreferences preferences = this.getSharedPreferences(
				"location_city", Activity.MODE_PRIVATE);
		this.province = preferences.getString("provinceName", "");
		this.city = preferences.getString("cityName", "");
		this.zone = preferences.getString("zoneName", "");
	}

	/**
	 * Tests rules in a fixed order and shows a toast for only the first failure: phone present and
	 * well formed, code not empty, password present and valid, confirmation present and valid,
	 * then both passwords equal. The code is only checked for presence here. Returns true only
	 * when every rule passes.
	 */
	final boolean validateInput() {
		this.phone = this.phoneEdit.getText().toString().trim();
		this.password = this.passwordEdit.getText().toString().trim();
		this.confirmPassword = this.confirmPasswordEdit.getText().toString()
				.trim();
		if ("".equals(this.phone)) {
			Toast.makeText(getApplication(), "请输入手机号", Toast.LENGTH_SHORT)
					.show();
		} else if (!InputValidator.isMobileNumber(this.phone)) {
			Toast.makeText(getApplication(), "请输入正确的手机号",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(this.verifyCodeEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_SHORT)
					.show();
		} else if ("".equals(this.password)) {
			Toast.makeText(getApplication(), "请输入密码", Toast.LENGTH_SHORT)
					.show();
		} else if (!InputValidator.isPassword(this.password)) {
			Toast.makeText(getApplication(), "请输入正确的密码",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(this.confirmPassword)) {
			Toast.makeText(getApplication(), "请输入确认密码", Toast.LENGTH_SHORT)
					.show();
		} else if (!InputValidator.isPassword(this.confirmPassword)) {
			Toast.makeText(getApplication(), "请输入正确的密码",
					Toast.LENGTH_SHORT).show();
		} else if (!this.confirmPassword.equals(this.password)) {
			Toast.makeText(getApplicationContext(), "第二次密码输入错误",
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_register);
		this.initViews();
		this.initListeners();
		// The timers are created here but not started.
		this.codeTimer = new RegisterResendCountDownTimer(this, 180000L, 1000L);
		this.longCodeTimer = new RegisterCountDownTimer(this, 600000L, 1000L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the push-right animation, and the event still goes to super like
		// every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with registerSmsReceiver in onResume, so each pause removes the receiver that the
		// last resume added.
		unregisterReceiver(smsReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerSmsReceiver();
	}
}
