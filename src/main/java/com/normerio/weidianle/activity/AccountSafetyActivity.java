/*
 * Shows the account security screen with the stored account's phone number and an entry to change
 * the password. onCreate inflates the layout, finds the views and attaches the back and
 * change-password listeners. Only when NetworkUtils reports a network type other than 0 does it
 * read the stored member through MemberDao. With no stored member, the account label reads "未登录"
 * and memberId is cleared.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.NetworkUtils;

/**
 * Class: AccountSafetyActivity
 *
 * Remark: 账户安全页
 */
public class AccountSafetyActivity extends Activity {
	// 返回按钮
	private ImageView backButton;

	// 用户会话管理
	private MemberDao userSessionManager;
	// 用户信息对象
	private FormFields userInfo;
	// 用户ID和名称
	String memberId;
	private String memberName;

	// 用户账户名称和修改密码的模块
	private TextView memberAccountView;
	private LinearLayout updatePwdLayout;

	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_btn);
		memberAccountView = (TextView) findViewById(R.id.member_account);
		updatePwdLayout = (LinearLayout) findViewById(R.id.llyt_update_pwd);
	}

	private boolean loadUserInfo(){
		boolean loggedIn;
		userSessionManager = new MemberDao(this);
		userInfo = userSessionManager.getMember();
		// A null member means there is no stored session. memberId is package-visible, so it is
		// set on both branches and other classes in the package see the current state.
		if (userInfo != null){
			memberId = userInfo.getMemberId();
			// 获取用户账户名称
			memberName = userInfo.getPhoneNumber();
			memberAccountView.setText(memberName);
			loggedIn = true;
		}
		else{
			memberId = null;
			memberAccountView.setText("未登录");
			loggedIn = false;
		}

		return loggedIn;
	}

	private void bindListeners(){
		backButton.setOnClickListener(new AccountSafetyBackListener(this));
		updatePwdLayout.setOnClickListener(new AccountSafetyClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_safety);

		initViews();
		bindListeners();

		// With network type 0, loadUserInfo is skipped. The account label keeps its layout text
		// and memberId stays null.
		if (NetworkUtils.getNetworkType(this) != 0){
			loadUserInfo();
		}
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
