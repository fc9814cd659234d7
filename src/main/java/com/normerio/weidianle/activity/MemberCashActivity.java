/*
 * Submits a points-to-cash withdrawal for the member whose id arrives in the intent extras. On
 * start it posts memberId to load the member's info. The user can open
 * UpdateCashInformationActivity under request code 1 to pick the payout way, account and account
 * name; these come back through onActivityResult into both the fields and the labels. The cash
 * button validates the entered points, divides them by 100 to get sellMoney, and posts everything
 * in one request.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

public class MemberCashActivity extends Activity implements View.OnClickListener {
	
	TextView sellWayText,accountNameText,accountText,memberScoreText;
	private ClearEditText scoreEdit;
	
	String memberId;
	/**
	 * sellWay, account and accountName change here only in onActivityResult. memberScore is the
	 * ceiling that validateScore checks the entered points against.
	 */
	String sellWay,account,accountName,memberScore;
	String sellScore;
	private String sellMoney;
	
	boolean isScoreEditable=true;
	
	Handler handler = new CashHandler(MemberCashActivity.this);

	/**
	 * Starts the info request as soon as the views are bound, so memberId must already be set;
	 * onCreate reads it first.
	 */
	private void initViews(){
		sellWayText=(TextView)findViewById(R.id.tv_sell_way);
		accountNameText=(TextView)findViewById(R.id.tv_account_name);
		accountText=(TextView)findViewById(R.id.tv_account);
		scoreEdit=(ClearEditText)findViewById(R.id.et_cash_score);
		memberScoreText=(TextView)findViewById(R.id.tv_member_score);
		loadMemberInfo();
	}
	
	private void loadMemberInfo(){
		HttpRequest request = new HttpRequest(MemberCashActivity.this);
		LoadingDialog.showLoading(MemberCashActivity.this, "加载中，请稍候...");
		request.addParam("memberId", memberId);
	    request.request("http://api.shop.example/app/index_selectMemberInfoById.do", "post", new CashInfoCallback(MemberCashActivity.this));
	}
	
	/**
	 * Sends the validated points, the money figure computed in onClick, and the payout details
	 * chosen earlier.
	 */
	private void submitCash(){
		HttpRequest request = new HttpRequest(MemberCashActivity.this);
		LoadingDialog.showLoading(MemberCashActivity.this, "正在提交信息，请稍后...");
		request.addParam("memberId", memberId);
		request.addParam("sellScore" , sellScore);
		request.addParam("sellWay",sellWay);
		request.addParam("account",account);
		request.addParam("accountName", accountName);
		request.addParam("sellMoney", sellMoney);
	    request.request("http://api.shop.example/app/index_addCashInformation.do", "post", new CashSubmitCallback(MemberCashActivity.this));
	}
	
	//验证提现积分
	private boolean  validateScore(){
		// Checks in order and stops at the first failure, showing one toast: empty input, below
		// 1000, not a multiple of 1000, more than memberScore. For example, 2500 fails the
		// multiple check, and 3000 against a memberScore of 5000 passes.
		boolean valid = false;
        sellScore = scoreEdit.getText().toString().trim();
		if (sellScore==null||"".equals(sellScore)) {
			Toast.makeText(MemberCashActivity.this, "请输入提现积分", Toast.LENGTH_SHORT).show();
		}else if(Integer.parseInt(sellScore) < 1000){
			Toast.makeText(MemberCashActivity.this, "提现积分下限为 1000 分", Toast.LENGTH_SHORT).show();
		}else if(Integer.parseInt(sellScore) % 1000 !=0){
			Toast.makeText(MemberCashActivity.this, "提现积分必须是1000 的倍数", Toast.LENGTH_SHORT).show();
		}else if(Integer.parseInt(sellScore) > Integer.parseInt(memberScore)){
			Toast.makeText(MemberCashActivity.this, "提现积分不能大于您的现有积分哦", Toast.LENGTH_SHORT).show();
		}else{
			valid = true;
		}
        return valid;
	}
	
    /**
     * Only results for request code 1 with RESULT_OK are used, so cancelling the edit screen
     * leaves the previous payout details in place.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode==1 && resultCode==RESULT_OK ) {
    		Bundle extras=data.getExtras();
    		sellWay=extras.getString("sellWay");
    		account=extras.getString("account");
    		accountName=extras.getString("accountName");
    		sellWayText.setText(extras.getString("sellWay"));
    		accountText.setText(extras.getString("account"));
    		accountNameText.setText(extras.getString("accountName"));
    		}
    	}
    
    /**
     * Dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
                break;
            // Passes the current payout details along so the edit screen starts from them; its
            // answer returns to onActivityResult under request code 1.
            case R.id.llyt_modify_cash_information: // 更改提现方式
                Intent intent = new Intent(MemberCashActivity.this, UpdateCashInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("memberId", memberId);
                bundle.putString("sellWay", sellWay);
                bundle.putString("account", account);
                bundle.putString("accountName", accountName);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
                break;
            case R.id.btn_cash: // 提交提现按钮
            	if (validateScore()) {
	                // Integer division by 100: 3000 points give sellMoney "30". Because validation
	                // allows only multiples of 1000, the result is always a multiple of 10.
	                sellMoney = String.valueOf(Integer.parseInt(sellScore) / 100);
	                submitCash();//发送网络请求
				}
                break;
        }
    }

	/**
	 * memberId must be read before initViews, because initViews starts the member info request
	 * with it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_submit);
		Bundle extras=getIntent().getExtras();
		if(extras!=null) memberId=extras.getString("memberId");
		else finish();
		initViews();
	}
	
    /**
     * A first back press (repeat count 0) finishes with the shrink-fade transition, and the event
     * still goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//点击返回派键
    		finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    	}
        return super.onKeyDown(keyCode, event);
    }
}
