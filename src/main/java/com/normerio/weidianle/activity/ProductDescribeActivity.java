/*
 * Shows a product's description page: onCreate builds the views, reads the product id passed in
 * the intent and then asks the server for that product's description. A loading dialog is shown
 * and the request is handed to a ProductDescribeCallback tied to this activity, while a
 * ProductDescribeHandler is created for it when the object is built. Back, by button or key,
 * closes the page with a shrink animation.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.Map;

/**
 * 产品详情中的【商品描述】页面
 *
 */
public class ProductDescribeActivity extends Activity{
	private ImageView backButton;
	private Bundle extras;
	private ScrollView scrollView;
	private String productId;
	WebView describeView;
	Map<String,String> dataMap;
	boolean showNetworkToast = true;
	
	/**
	 * Built with this activity as soon as the object is constructed, before onCreate runs.
	 */
	Handler handler = new ProductDescribeHandler(this);
	
	/**
	 * 初始化页面组件
	 */
	public void initViews(){
		backButton = (ImageView)findViewById(R.id.back_btn);
		describeView = (WebView)findViewById(R.id.product_describe);
		
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		scrollView.setVerticalScrollBarEnabled(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		
	}
	
	// 设置监听器
	public void setListeners(){
		backButton.setOnClickListener(new ProductDescribeFinishListener(ProductDescribeActivity.this));
	}
	
	public void loadDescribe(){
		HttpRequest httpRequest = new HttpRequest(this);
		// The dialog is opened here, before the request starts; closing it is left to the code
		// that handles the response.
		LoadingDialog.showLoading(ProductDescribeActivity.this, "加载中，请稍候...");
		String url = "http://w.shopapp.example/shopapp/" +
				 "index_selectByproductIdProductDescribe.do?productId=" + productId;
		httpRequest.request(url, "get", new ProductDescribeCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_rebate_product_describe);
		initViews();
		setListeners();
		// productId must be read before loadDescribe, because the request URL is built from it.
		extras = getIntent().getExtras();
		productId = extras.getString("productId");
		loadDescribe();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the page; held-key repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
