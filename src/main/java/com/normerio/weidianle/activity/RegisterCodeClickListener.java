/*
 * Starts verification for the phone number on the register form. A valid trimmed number gets a
 * freshly generated code, locked input fields, an SMS request and two running timers. An invalid
 * number only gets a toast.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.InputValidator;

/**
 * 点击获取验证码点击监听器
 * 
 */
class RegisterCodeClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 手机号有效时禁用邀请码和手机号输入框
		if (InputValidator
				.isMobileNumber(activity.phoneEdit.getText().toString().trim())) {
			// The six-character code is made locally and kept on the activity, where the SMS
			// receiver and the submit listener compare against it; each tap replaces the previous
			// code.
			activity.verifyCode = InputValidator.generateCode(6);
			// The invite code and phone fields are locked so that the number the code went to
			// cannot change before submit.
			activity.inviteCodeEdit.setFocusable(false);
			activity.inviteCodeEdit.setFocusableInTouchMode(false);
			activity.inviteCodeEdit.setBackgroundResource(R.drawable.text_bg_no_edit);
			activity.phoneEdit.setFocusable(false);
			activity.phoneEdit.setFocusableInTouchMode(false);
			activity.phoneEdit.setBackgroundResource(R.drawable.text_bg_no_edit);

			activity.sendVerifyCode(activity.verifyCode);
			// 启动计时器
			activity.codeTimer.start();
			activity.longCodeTimer.start();
		} else {
			Toast.makeText(activity, "请正确填写手机号", Toast.LENGTH_SHORT).show();
		}
	}
}
