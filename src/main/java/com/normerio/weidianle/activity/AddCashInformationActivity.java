/*
 * Collects a cash-out account for a member. onCreate reads memberId from the extras and finds the
 * account-name field, the cash-out method spinner and the account field. onClick validates the two
 * text fields when the add button is clicked. When both are non-empty, it shows a loading dialog
 * and posts memberId, account, account name and the spinner's selected text through HttpRequest,
 * and AddCashInformationCallback handles the reply. The back button closes the screen with a
 * shrink-fade.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Activity: AddCashInformationActivity
 * Remark: 提现信息添加Activity类
 */
public class AddCashInformationActivity extends Activity implements
		View.OnClickListener {
	// 账户名称
	private ClearEditText accountNameEdit;
	// 提现方式
	private Spinner sellWaySpinner;
	// 账户
	private ClearEditText accountEdit;

	// 会员ID
	private String memberId;
	// 账户名称
	private String accountName;
	// 账户
	private String account;
	// 标识是否允许提交
	boolean submitEnabled = true;

	// 初始化控件
	private void initViews() {
		accountNameEdit = (ClearEditText) this.findViewById(R.id.et_account_name);
		sellWaySpinner = (Spinner) this.findViewById(R.id.spinner_sell_way);
		accountEdit = (ClearEditText) this.findViewById(R.id.et_account);
	}

	// 处理消息
	Handler handler = new AddCashHandler(this);
	// 提交提现
	private void submitCashInfo() {
		HttpRequest httpTask = new HttpRequest(this);

		// The dialog is shown before the request starts and is not dismissed in this method.
		LoadingDialog.showLoading(this, "正在提交信息，请稍后...");

		httpTask.addParam("memberId", memberId);
		httpTask.addParam("account", account);
		httpTask.addParam("accountName", accountName);
		// The spinner is read at submit time, so the selected item's toString is what gets sent.
		httpTask.addParam("sellWay", sellWaySpinner.getSelectedItem().toString());

		httpTask.request("https://api.shop.example/app/index_modifyCashInfo.do", "post",
				new AddCashInformationCallback(this));
	}

	// 验证用户输入
	private boolean validateInput() {
		boolean valid = false;

		// The fields are filled here, so submitCashInfo must run only after a successful
		// validateInput.
		accountName = this.accountNameEdit.getText().toString().trim();
		account = this.accountEdit.getText().toString().trim();

		// Trimmed input is checked, so space-only text such as "  " becomes "" and is rejected.
		if (accountName == null || "".equals(accountName)) {
			Toast.makeText(this, "请输入账户名", Toast.LENGTH_SHORT).show();
		} else if (account == null || "".equals(account)) {
			Toast.makeText(this, "请输入银行卡号或者支付宝账号", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_cash:
			// 提交提现信息
			if (validateInput()) {
				this.submitCashInfo();
			}
			break;
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,R.anim.shrink_fade_out);
			break;
		}
	}

	// 初始化界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_information_add);

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			this.memberId = extras.getString("memberId");
		} else {
			// finish does not end onCreate, so initViews still runs and memberId stays null.
			this.finish();
		}

		this.initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    			finish();
    			overridePendingTransition(R.anim.shrink_fade_in,R.anim.shrink_fade_out);    	
    		}
        	return super.onKeyDown(keyCode, event);
	}
}
