/*
 * Shows one existing order and lets it be paid. onCreate binds the views, wires the back button
 * and the three payment radios to their listeners, shows a loading dialog and requests the details
 * for the orderId passed in the intent. The reply goes to OrderDetailsCallback, and results reach
 * the screen through OrderDetailsHandler. pay builds Alipay order info from orderData and runs it
 * on a worker thread, so orderData must be filled before pay is called. updateOrderStatus posts a
 * caller-chosen status and payment way.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.wxpay.WxPayOrder;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

/**
 * 订单详情页面(订单列表"去付款"进入)
 */
public class OrderDetailsActivity extends Activity {
	Handler handler = new OrderDetailsHandler(this);
	boolean showNetworkToast = true;
	/**
	 * A raw Map. pay reads orderNumber, productName and totalPrice from it and casts each one to
	 * String.
	 */
	Map orderData;
	String orderId;

	TextView orderNumberText;
	TextView orderTimeText;
	TextView sellWayText;
	TextView orderStateText;
	TextView addressNameText;
	TextView addressPhoneText;
	TextView addressText;
	TextView productNameText;
	TextView productPriceText;
	TextView productNumText;
	TextView paymentText;
	RadioButton alipayRadio;
	RadioButton weixinRadio;
	RadioButton codRadio;
	Button payButton;
	ImageView productImage;
	AsyncImageLoader orderHelper = new AsyncImageLoader();
	WxPayOrder order;
	IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with an "orderId" extra.
		orderId = getIntent().getExtras().getString("orderId");

		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		orderTimeText = (TextView) findViewById(R.id.tv_order_time);
		sellWayText = (TextView) findViewById(R.id.tv_sell_way);
		orderStateText = (TextView) findViewById(R.id.tv_order_state);
		addressNameText = (TextView) findViewById(R.id.tv_receive_name);
		addressPhoneText = (TextView) findViewById(R.id.tv_receive_mobile);
		addressText = (TextView) findViewById(R.id.tv_receive_address);
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		productPriceText = (TextView) findViewById(R.id.tv_product_price);
		productNumText = (TextView) findViewById(R.id.tv_product_num);
		paymentText = (TextView) findViewById(R.id.tv_total_price);
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		weixinRadio = (RadioButton) findViewById(R.id.rb_weixin);
		codRadio = (RadioButton) findViewById(R.id.rb_cod);
		payButton = (Button) findViewById(R.id.btn_pay);
		productImage = (ImageView) findViewById(R.id.iv_product_picture);

		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
		alipayRadio.setOnCheckedChangeListener(new PayCheckedListener(this));
		weixinRadio.setOnCheckedChangeListener(new WechatCheckedListener(this));
		// Each payment radio has its own listener. The cash-on-delivery one is
		// ConfirmCheckedListener, whose confirm click calls updateOrderStatus with status "1" and
		// way "3".
		codRadio.setOnCheckedChangeListener(new ConfirmCheckedListener(this));

		LoadingDialog.showLoading(this, "加载中，请稍候...");
		new HttpRequest(this).request("http://w.shop.example/shop/index_findOrderDetails.do?orderId=" + orderId, "get",
				new OrderDetailsCallback(this));
	}

	/**
	 * 支付宝付款
	 */
	void pay() {
		// Reuses OrderSubmitActivity.getOrderInfo so both screens build the same key/value string.
		// The total is taken as text from the order rather than recomputed with totalFee.
		String info = OrderSubmitActivity.getOrderInfo((String) orderData.get("orderNumber"),
				(String) orderData.get("productName"), (String) orderData.get("totalPrice"));
		// A new thread is started for each call, keeping the payment off the UI thread.
		new Thread(new OrderDetailsPayRunnable(this, info)).start();
	}

	/**
	 * 更新订单状态和付款方式
	 */
	void updateOrderStatus(String orderId, String orderStatus, String sellWay) {
		// Uses the same endpoint as OrderSubmitActivity.updateOrderStatus, but here the status and
		// payment way come from the caller, and a loading dialog covers the request.
		LoadingDialog.showLoading(this, "正在提交，请稍后...");
		HttpRequest request = new HttpRequest(this);
		request.addParam("orderId", orderId);
		request.addParam("orderStatus", orderStatus);
		request.addParam("sellWay", sellWay);
		request.request("http://w.shopapp.example/shopapp/index_updateOrderStatusAndSellWay.do", "post",
				new OrderDetailsErrorCallback(this));
	}
}
