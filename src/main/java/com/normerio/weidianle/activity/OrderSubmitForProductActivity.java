/*
 * Drives checkout for a single product opened from its detail page, taking the product, quantity,
 * attributes and member from the launching intent's extras. onCreate shows the product, wires the
 * buttons and asks the server for the member's default address; that callback and the
 * network-error paths post to mainHandler, which swaps the address views. Submitting runs from the
 * submit button through showDialog and the confirm listener into submitOrder. payOrder and
 * updateOrderStatus read tradeNo and orderId, so they only make sense once a submit response has
 * filled those fields.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 提交订单页面(商品详情购买进入)
 */
public class OrderSubmitForProductActivity extends Activity {
	/**
	 * Built while the activity is constructed, so it handles messages on the main thread; every
	 * callback for this screen reports back through it.
	 */
	Handler mainHandler = new OrderSubmitForProductHandler(this);
	/**
	 * Holds memberId, productId, productNum, productAttrStr, productName, productPrice and
	 * productPictureUrl, and is passed whole to the address list so the checkout can be rebuilt
	 * later.
	 */
	Bundle intentExtras;
	/**
	 * Starts true and is cleared by the first network-error toast, so only one such toast appears
	 * for the life of this screen.
	 */
	boolean loaded = true;

	// 默认收货地址
	String receiveName;
	String receiveMobile;
	String provinceName;
	String cityName;
	String countryName;
	String fullAddress;
	/**
	 * Shown when no default address exists, and swapped with the three address text views by
	 * handler messages 0 and 1.
	 */
	View emptyView;
	TextView nameText;
	TextView mobileText;
	TextView addressText;

	ImageView productImage;
	RadioButton alipayRadio;
	RadioButton weixinRadio;
	RadioButton codRadio;
	/**
	 * Holds the most recent confirm dialog; the confirm and cancel listeners dismiss it through
	 * this field.
	 */
	CustomDialog dialog;

	// 提交后服务器返回的订单ID、订单号、付款方式
	String orderId;
	String tradeNo;
	String orderSellWay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit);
		intentExtras = getIntent().getExtras();

		emptyView = findViewById(R.id.tv_have_no_address);
		nameText = (TextView) findViewById(R.id.tv_receive_name);
		mobileText = (TextView) findViewById(R.id.tv_receive_mobile);
		addressText = (TextView) findViewById(R.id.tv_receive_address);
		productImage = (ImageView) findViewById(R.id.iv_product_picture);
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		weixinRadio = (RadioButton) findViewById(R.id.rb_weixin);
		codRadio = (RadioButton) findViewById(R.id.rb_cod);
		// Product display and payment-radio setup are shared with OrderSubmitActivity.
		OrderSubmitActivity.showProduct(this, intentExtras, alipayRadio, weixinRadio, codRadio);
		// A non-null return is shown at once; otherwise OrderSubmitForProductImageCallback sets
		// the picture when it arrives.
		Drawable drawable = new AsyncImageLoader().loadDrawable("http://shop.example" + intentExtras.getString("productPictureUrl"),
				new OrderSubmitForProductImageCallback(this));
		if (drawable != null) {
			productImage.setImageDrawable(drawable);
		}

		findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.rlyt_address).setOnClickListener(new OrderSubmitForProductAddressListener(this));
		findViewById(R.id.order_submit_btn).setOnClickListener(new OrderSubmitForProductButtonListener(this));

		// The default-address request is sent last, once every view and listener is in place for
		// the reply to use.
		new HttpRequest(this).request("http://shop.example/app/index_findMemberDefaultAddress.do?memberId="
				+ intentExtras.getString("memberId"), "get", new ReceiveAddressCallback(this));
	}

	/**
	 * 弹出确认对话框
	 */
	void showDialog(String message, int gravity, Button btnConfirm, Button btnCancle, int width, int layoutRes, int textId,
			int animStyle) {
		// Every call builds a new dialog and replaces the field, and the confirm and cancel
		// buttons are found in it by fixed ids.
		dialog = CustomDialog.create(this, width, layoutRes, gravity, animStyle);
		((TextView) dialog.findViewById(textId)).setText(message);
		dialog.findViewById(R.id.btnConfirm).setOnClickListener(new OrderSubmitForProductConfirmListener(this));
		dialog.findViewById(R.id.btnCancle).setOnClickListener(new OrderSubmitForProductCancelListener(this));
		dialog.show();
	}

	/**
	 * 提交订单
	 */
	void submitOrder() {
		LoadingDialog.showLoading(this, "正在提交订单，请稍后...");
		HttpRequest request = new HttpRequest(this);
		request.addParam("memberId", intentExtras.getString("memberId"));
		request.addParam("productId", intentExtras.getString("productId"));
		request.addParam("productNum", intentExtras.getString("productNum"));
		request.addParam("productAttrStr", intentExtras.getString("productAttrStr"));
		// Only the Alipay and WeChat radios are passed in to derive the payment method.
		request.addParam("sellWay", OrderSubmitActivity.sellWay(alipayRadio, weixinRadio));
		request.addParam("receiveName", receiveName);
		request.addParam("mobile", receiveMobile);
		// The four parts are joined with no separator, the same string the handler shows in the
		// address view.
		request.addParam("fullAddress", provinceName + cityName + countryName + fullAddress);
		request.request("http://shop.example/shop/index_addOrder.do", "post", new OrderSubmitCallback(this));
	}

	/**
	 * 支付宝付款
	 */
	void payOrder() {
		// The total is derived from the price and quantity extras, both passed as strings.
		String info = OrderSubmitActivity.getOrderInfo(tradeNo, intentExtras.getString("productName"),
				OrderSubmitActivity.totalFee(intentExtras.getString("productPrice"), intentExtras.getString("productNum")));
		// The payment call runs on its own thread; the handler parses payment results under
		// message 3.
		new Thread(new AlipayPayRunnable(this, info)).start();
	}

	/**
	 * 支付成功后更新订单状态为已付款
	 */
	void updateOrderStatus() {
		// The handler calls this after a payment returns status 9000, sending the order id
		// together with fixed status and payment-method codes.
		HttpRequest request = new HttpRequest(this);
		request.addParam("orderId", orderId);
		request.addParam("orderStatus", "7");
		request.addParam("sellWay", "1");
		request.request("http://w.shopapp.example/shopapp/index_updateOrderStatusAndSellWay.do", "post",
				new NetworkErrorCallback(this));
	}
}
