/*
 * Lists one member's cash withdrawal records. initViews reads memberId from the intent extras and
 * immediately posts it to the server. CashRecordsCallback and CashRecordsHandler receive the
 * activity and can work with records, adapter and the list or empty views. onClick acts only on
 * the back_btn id.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CashRecordsActivity extends Activity implements View.OnClickListener{
	ListView recordsListView;
	CashRecordsAdapter adapter;//提现记录适配器
	LinearLayout emptyView;
	TextView emptyText;
	private String memberId;//会员Id
	List records = new ArrayList();
	boolean loaded = true;
	
	/**
	 * 初始化页面控件
	 */
	private void initViews(){
		recordsListView = (ListView)findViewById(R.id.list_view_cash_records);
		emptyView = (LinearLayout)findViewById(R.id.ly_empty_view);
		emptyText= (TextView)findViewById(R.id.tv_empty);
		// Without extras, finish() is called but execution continues. loadCashRecords therefore
		// still runs, with memberId null.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			memberId = bundle.getString("memberId");
		}
		else
		{
			finish();
		}
		//加载提现记录
		loadCashRecords();
	}
	/**
	 * 加载提现记录
	 */
	final void loadCashRecords(){
		HttpRequest request = new HttpRequest(this);
		// The loading dialog appears before the request, and nothing in this class hides it.
		LoadingDialog.showLoading(CashRecordsActivity.this, "加载中，请稍候...");
		request.addParam("memberId", memberId);
		request.request("http://app.example/app/index_selectCashRecord.do", "post", 
				new CashRecordsCallback(CashRecordsActivity.this));
	}
	/**
	 * 处理消息Handler
	 */
	Handler handler = new CashRecordsHandler(this);
	/**
	 * 设置事件监听器
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//返回
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
				break;
			default:
				break;
		}		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_records);
		initViews();
	}
	/**
	 * 监听按键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first back press finishes with the shrink animation. The event still goes to super.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
