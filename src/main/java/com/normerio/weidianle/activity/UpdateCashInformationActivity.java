/*
 * Lets a member edit the account name, account and sell way used for cash withdrawals. The current
 * values arrive as intent extras and prefill the form. A click on submitView goes to
 * UpdateCashInformationClickListener. validateInput and submitInfo are package-private, so the
 * listener, response callback and handler classes in this package can call them. submitInfo posts
 * the fields with a loading dialog, and UpdateCashInformationResponseCallback receives the reply.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

public class UpdateCashInformationActivity extends Activity implements View.OnClickListener {

	/**
	 * These start as the extra values. validateInput overwrites them with the trimmed input, which
	 * submitInfo then sends.
	 */
	String accountName, account;
	Spinner sellWaySpinner;
	private ClearEditText accountNameInput;
	private ClearEditText accountInput;
	private TextView submitView;
	private String sellWay;
	private String[] sellWayOptions;
	private String memberId;
	boolean showNetworkToast = true;
	
	Handler handler = new UpdateCashInformationHandler(this);
	
	/**
	 * Scans the sell way options in order and returns the first match. An unknown or null value
	 * falls back to index 0, so a sellWay missing from the array selects the first option.
	 */
	private int indexOfSellWay(String option) {
		int index = 0;
		for (int i = 0; i < sellWayOptions.length; i++)
			if (sellWayOptions[i].equals(option)) {
				index = i;
				break;
			}
		return index;
	}
	
	private void initViews() {
		accountNameInput = (ClearEditText) findViewById(R.id.et_account_name);
		sellWaySpinner = (Spinner) findViewById(R.id.spinner_sell_way);
		accountInput = (ClearEditText) findViewById(R.id.et_account);
		submitView = (TextView) findViewById(R.id.tv_modify_cash_info);
		
		// The options must be loaded before indexOfSellWay runs below, since it scans this array.
		sellWayOptions = getResources().getStringArray(R.array.sell_way);
		
		accountNameInput.setText(accountName);
		sellWaySpinner.setSelection(indexOfSellWay(sellWay), true);
		accountInput.setText(account);
	}
	
	private void bindListeners() {
		submitView.setOnClickListener(new UpdateCashInformationClickListener(this));
	}
	
	/**
	 * Sends the fields captured by the last validateInput call, plus the spinner's current item as
	 * sellWay. The loading dialog is shown before the request starts.
	 */
	final void submitInfo() {
		HttpRequest client = new HttpRequest(this);
		LoadingDialog.showLoading(this, "正在提交信息，请稍后...");
		
		client.addParam("memberId", memberId);
		client.addParam("account", account);
		client.addParam("accountName", accountName);
		client.addParam("sellWay", sellWaySpinner.getSelectedItem().toString());
		
		client.request("https://w.shop.example/shop/index_modifyCashInfo.do", "post", new UpdateCashInformationResponseCallback(this));
	}
	
	final boolean validateInput() {
		boolean result = false;
		accountName = accountNameInput.getText().toString().trim();
		account = accountInput.getText().toString().trim();
		
		// Whitespace-only input counts as empty because of the trim above. The name is checked
		// before the account, so only one toast appears per attempt.
		if (accountName == null || "".equals(accountName)) {
			Toast.makeText(this, "请输入账户名", Toast.LENGTH_SHORT).show();
		} else {
			if (account == null || "".equals(account)) {
				Toast.makeText(this, "请输入银行卡号或者支付宝账号", Toast.LENGTH_SHORT).show();
			} else result = true;
		}
		
		return result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_information_update);
		
		Bundle extras = this.getIntent().getExtras();
		// The memberId, account, accountName and sellWay extras prefill the form, and memberId
		// also identifies the member on submit.
		if (extras != null) {
			memberId = extras.getString("memberId");
			account = extras.getString("account");
			accountName = extras.getString("accountName");
			sellWay = extras.getString("sellWay");
		} else finish();
		
		initViews();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The on-screen back button slides out to the right, while the hardware back key below
		// uses the shrink-fade animation.
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}
