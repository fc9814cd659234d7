/*
 * Lets a member change their password. onCreate reads memberId from the intent extras, finds the
 * three password fields and the buttons, and attaches the close, forget-password and submit
 * listeners. validateInput trims the three inputs into package-visible fields, stops at the first
 * problem, focuses that field and shows a toast. The handler, memberId and submitEnabled are
 * package-visible, so the listener and handler classes in the same package can reach them.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.tool.EditTextFocuser;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;

/**
 * Class: ActivityUpdatePassword
 * 
 * Remark: 个人设置·修改密码Activity类
 */
public class ActivityUpdatePassword extends Activity {
	// 关闭
	private ImageView backButton;
	// 忘记密码
	private TextView forgetPasswordView;
	// 原密码
	private ClearEditText oldPasswordEdit;
	// 新密码
	private ClearEditText newPasswordEdit;
	// 重复新密码
	private ClearEditText confirmPasswordEdit;
	// 完成
	private Button submitButton;

	// 密码
	String oldPassword;
	String newPassword;
	String confirmPassword;

	// 用户ID
	String memberId;
	// 用户会话管理
	MemberDao userSessionManager;

	// 标识是否允许提交
	boolean submitEnabled = true;

	// 初始化控件
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		forgetPasswordView = (TextView) findViewById(R.id.forget_password);
		oldPasswordEdit = (ClearEditText) findViewById(R.id.edt_password);
		newPasswordEdit = (ClearEditText) findViewById(R.id.edt_new_password);
		confirmPasswordEdit = (ClearEditText) findViewById(R.id.edt_confirm_password);
		submitButton = (Button) findViewById(R.id.btn_update_over);
	}

	// 监听事件绑定
	private void bindListeners() {
		backButton.setOnClickListener(new UpdatePasswordCloseListener(this));
		forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(
				this));
		submitButton.setOnClickListener(new UpdatePasswordClickListener(this));
	}

	// 处理消息
	Handler handler = new PasswordUpdateHandler(this);

	// 验证用户输入
	final boolean validateInput() {
		// valid starts false, so every failing branch returns false without further checks.
		boolean valid = false;

		oldPassword = oldPasswordEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		// Checks run in a fixed order: old empty, new empty, confirmation empty, format, then
		// match. If both old and new are blank, only the old-password toast appears.
		if ("".equals(oldPassword)) {
			EditTextFocuser.focusView(this, oldPasswordEdit);
			Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if ("".equals(newPassword)) {
			EditTextFocuser.focusView(this, newPasswordEdit);
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
		} else if ("".equals(confirmPassword)) {
			EditTextFocuser.focusView(this, confirmPasswordEdit);
			Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isPassword(confirmPassword)) {
			EditTextFocuser.focusView(this, confirmPasswordEdit);
			Toast.makeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
		} else if (!confirmPassword.equals(newPassword)) {
			EditTextFocuser.focusView(this, confirmPasswordEdit);
			Toast.makeText(this, "第二次密码输入错误", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	// 初始化界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);

		Bundle extras = this.getIntent().getExtras();
		// Without extras the activity finishes. finish only schedules the close, so initViews and
		// bindListeners below still run, with memberId left null.
		if (extras != null) {
			memberId = extras.getString("memberId");
		} else {
			finish();
		}

		initViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
