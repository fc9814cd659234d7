/*
 * Password reset by phone number and SMS code. GetVerifyCodeListener and
 * ForgetPasswordSubmitListener receive the activity and use sendSmsCode, validateInput,
 * resetPassword and the two timers. sendSmsCode posts a text containing the given code to an SMS
 * sending endpoint. registerSmsReceiver installs SmsVerifyCodeReceiver, whose received messages
 * can be parsed by extractSmsCode. Both timers are built in onCreate and tick every second: one
 * runs ten minutes for regenerating the code, the other three minutes as a countdown.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.CryptoUtils;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends Activity{
	ClearEditText phoneEdit;// 手机号
	ClearEditText codeEdit;//验证码
	private ClearEditText passwordEdit;// 密码
	private ClearEditText confirmPasswordEdit;// 确认密码
	private ImageView backButton;//回退按钮
	Button sendCodeButton;// 短信发送按钮
	private Button resetButton;// 找回密码按钮
	CountDownButtonTimer threeMinuteTimer;//3分钟的定时器
	CodeRegenerateTimer tenMinuteTimer;// 生成10分钟的验证码定时器
	String smsCode;// 短信验证码
	BroadcastReceiver smsReceiver;// 接收短信广播
	private IntentFilter smsFilter;// 短信过滤
	/**
	 * Matches a run of exactly six digits with no digit directly before or after it. In "code
	 * 123456." it finds 123456, but a seven-digit run gives no match.
	 */
	private String codePattern = "(?<!\\d)\\d{6}(?!\\d)";// 验证码匹配模式
	/**
	 * 页面控件初始化
	 */
	private void initViews() {
		phoneEdit = (ClearEditText)findViewById(R.id.et_forget_phone_number);
		codeEdit = (ClearEditText)findViewById(R.id.et_forget_test_code);
		passwordEdit = (ClearEditText)findViewById(R.id.et_forget_pwd);
		confirmPasswordEdit = (ClearEditText)findViewById(R.id.et_forget_confirm_pwd);
		backButton = (ImageView) findViewById(R.id.back_btn);
		sendCodeButton = (Button)findViewById(R.id.message_button);
		resetButton = (Button)findViewById(R.id.btn_get_back);
	}
	/**
	 * 发送短信验证码
	 * @param smsCode 验证码
	 *            
	 */
	final void sendSmsCode(String smsCode){
		// The code is placed inside the message text, and the whole text is URL-encoded as UTF-8
		// before being added as a parameter.
		String content = "您的验证码为："+smsCode+" ，为了保护您的账户安全，验证码请勿转发他人【示例应用】";
		String contentEncode = "";
		// UTF-8 is always supported on Java platforms, so the catch exists only to satisfy the
		// checked exception. If it did run, no request would be sent.
		try {
			contentEncode = URLEncoder.encode(content,"utf-8");			
			//短信发送
			HttpRequest httpRequest = new HttpRequest(ForgetPasswordActivity.this);
			// sendSmsCode does not check the number itself. The phone field is only trimmed, so
			// any check has to come before this call.
			httpRequest.addParam("phonelist", phoneEdit.getText().toString().trim());
			httpRequest.addParam("content", contentEncode);
			httpRequest.addParam("pwd", CryptoUtils.encrypt("YOUR_SMS_PASSWORD"));
			httpRequest.addParam("uid", "YOUR_SMS_UID");
			httpRequest.request("http://203.0.113.10:8890/mtPort/mt2?", 
				"post", new VerifyCodeCallback(ForgetPasswordActivity.this));
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
		}
	}
	/**
	 * 提取短信验证码
	 * 
	 * @param message
	 *            短信内容
	 * @return
	 */
	final String extractSmsCode(String message) {
		// Returns null for a null or empty message or when no match is found. Otherwise it returns
		// only the first six-digit match.
		String code = null;
		if (!TextUtils.isEmpty(message)) {
			Pattern pattern = Pattern.compile(codePattern);
			Matcher matcher = pattern.matcher(message);
			if (matcher.find()) {
				code = matcher.group();
			}
		}
		return code;
	}
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new ForgetPasswordBackListener(this));
		sendCodeButton.setOnClickListener(new GetVerifyCodeListener(this));
		resetButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
	}
	/**
	 * 重置密码
	 */
	final void resetPassword(){
		HttpRequest request = new HttpRequest(this);
		LoadingDialog.showLoading(this, "正在请求，请稍后...");
		// Only the trimmed phone and password are sent. Comparing the typed code with smsCode is
		// not done in this method.
		request.addParam("phoneNumber", phoneEdit.getText().toString().trim());
		request.addParam("password", passwordEdit.getText().toString().trim());
		request.request("https://app.example/app/index_modifyPasswordByPhoneNumber.do", "post",
				new ResetPasswordCallback(this));
	}
	/**
	 * 注册短信接收器
	 */
	final void registerSmsReceiver() {
		smsFilter = new IntentFilter();// 短信过滤器
		// Listens for incoming SMS broadcasts. Priority Integer.MAX_VALUE places this receiver
		// first among receivers of the ordered broadcast.
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);// 最高优先级
		// Each call builds a new filter and receiver and replaces the smsReceiver reference.
		smsReceiver = new SmsVerifyCodeReceiver(this);
		registerReceiver(smsReceiver, smsFilter);
	}
	/**
	 * 验证输入参数
	 */
	final boolean validateInput() {
		// Checks run in order and stop at the first failure, which shows a toast and returns
		// false. The order is: phone present, valid mobile number, code present, password present
		// and valid, confirmation present and valid, confirmation equal to password. For example,
		// a valid phone with an empty code toasts the code prompt. Only the code's presence is
		// checked here, not its value.
		boolean result = false;
		if ("".equals(phoneEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isMobileNumber(phoneEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else if ("".equals(codeEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if ("".equals(passwordEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isPassword(passwordEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入正确的密码", Toast.LENGTH_SHORT).show();
		} else if ("".equals(confirmPasswordEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入确认密码", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isPassword(confirmPasswordEdit.getText().toString().trim())) {
			Toast.makeText(getApplication(), "请输入正确的密码", Toast.LENGTH_SHORT).show();
		} else if (!confirmPasswordEdit.getText().toString().trim().equals(passwordEdit
				.getText().toString().trim())) {
			// Both passwords are trimmed before comparing, so trailing spaces do not cause a
			// mismatch.
			Toast.makeText(getApplicationContext(), "第二次密码输入错误", Toast.LENGTH_SHORT).show();
		} else
			result = true;
		return result;
	}
	/**
	 * 处理延时发送短信的Handler
	 */
	boolean flag = true;
	Handler handler = new ForgetPasswordHandler(this);
	/**
	 * 初始化定时器
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initViews();
		// 绑定监听器
		bindListeners();
		// 生成10分钟的验证码定时器
		tenMinuteTimer = new CodeRegenerateTimer(this, 600000, 1000);
		// 180000 ms is three minutes, ticking every second. It is only constructed here, not
		// started.
		threeMinuteTimer = new CountDownButtonTimer(this, 180000,1000);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes with the push-right animation. The event still goes to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
