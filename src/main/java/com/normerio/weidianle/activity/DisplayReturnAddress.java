/*
 * Shows the shop phone, receiver and return address for one order. onCreate reads orderId from the
 * extras, finds the views and posts the order id to the server, then attaches the dial and back
 * listeners. AddressResponseCallback and ReturnAddressHandler receive the activity and can set
 * shopPhone, shopReceiver, returnAddress and the three package-private text views.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 查看退货地址
 *
 */
public class DisplayReturnAddress extends Activity {
	private ImageView backButton;//后退按钮
	TextView phoneText;//店家手机号
	TextView receiverText;//收件人
	TextView addressText;//退货地址
	/**
	 * Tapping this area is handled by DialPhoneListener.
	 */
	private RelativeLayout callLayout;//拨打电话区域
	private String orderId;
	String shopPhone;//手机号码
	String shopReceiver;//收件人
	String returnAddress;//退货地址
	/**
	 * 初始化页面控件
	 */
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.iv_back);
		phoneText = (TextView)findViewById(R.id.tv_shop_phone_number);
		receiverText = (TextView)findViewById(R.id.tv_shop_receiver);
		addressText = (TextView)findViewById(R.id.tv_return_goods_address);
		callLayout = (RelativeLayout)findViewById(R.id.rlyt_call);
	}
	/**
	 * 拿手机号、退货地址和收件人
	 */
	private void loadShopReceipt(String orderId){
		// The loading dialog is shown before posting orderId, and nothing in this class closes it.
		LoadingDialog.showLoading(DisplayReturnAddress.this, "正在查询，请稍候...");
		HttpRequest request = new HttpRequest(this);
		request.addParam("orderId", orderId);
		request.request("http://app.example/app/index_findShopReceipt.do", "post", 
				new AddressResponseCallback(DisplayReturnAddress.this));
	}
	boolean flag = true;
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		callLayout.setOnClickListener(new DialPhoneListener(this));
		backButton.setOnClickListener(new ReturnAddressBackListener(this));
	}	
	/**
	 * 处理消息Handler
	 */
	Handler handler = new ReturnAddressHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_return_address);
		// Sets the magnify transition used when this screen opens.
		overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
		Bundle bundle = getIntent().getExtras();
		// With no extras, finish() is called but onCreate carries on. The request is then sent
		// with a null orderId and the listeners are still bound.
		if(bundle != null)
			orderId = bundle.getString("orderId");
		else
			finish();
		// bindListeners must come after initViews, because it calls setOnClickListener on
		// callLayout and backButton, which are null until then.
		initViews();
		//拿手机号、退货地址和收件人
		loadShopReceipt(orderId);
		//绑定监听事件
		bindListeners();
	}
	/**
	 * 监听按键后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first back press closes the screen with the shrink animation. The event still
		// reaches super.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
