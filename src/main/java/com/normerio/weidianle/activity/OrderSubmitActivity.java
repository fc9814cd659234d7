/*
 * Places a new order for the product described in the intent extras and starts its payment.
 * onCreate shows the product, its total and the allowed payment methods, starts an image load, and
 * requests the member's default address, whose reply goes to OrderSubmitAddressCallback.
 * submitOrder posts the order with the chosen payment way and the address fields, and the reply's
 * order id and trade number are kept in fields. payOrder then builds Alipay order info on a worker
 * thread, and updateOrderStatus marks the order as paid. The confirm dialog and the callbacks
 * decide when each step runs.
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
import com.normerio.weidianle.wxpay.WxPayOrder;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 提交订单页面(返利详情"马上返利"进入)
 */
public class OrderSubmitActivity extends Activity {
	// 支付宝商户配置(占位, 须换成真实值)
	static final String ALIPAY_PARTNER = "YOUR_ALIPAY_PARTNER";
	static final String ALIPAY_SELLER = "YOUR_ALIPAY_SELLER";
	static final String ALIPAY_NOTIFY_URL = "http://w.shopapp.example/shopapp/index_alipayNotify.do";

	Handler mainHandler = new OrderSubmitHandler(this);
	Bundle intentExtras;
	boolean loaded = true;

	// 默认收货地址
	String receiveName;
	String receiveMobile;
	String provinceName;
	String cityName;
	String countryName;
	/**
	 * This is the street part only. submitOrder joins province, city, district and this value with
	 * no separator between them.
	 */
	String fullAddress;
	View haveNoText;
	TextView nameText;
	TextView mobileText;
	TextView addressText;

	ImageView productImage;
	RadioButton alipayRadio;
	RadioButton weixinRadio;
	RadioButton codRadio;
	CustomDialog dialog;

	// 提交后服务器返回的订单ID、订单号、付款方式
	String orderId;
	/**
	 * Sent as out_trade_no by payOrder, so it must be set from the submit reply before payOrder
	 * runs.
	 */
	String tradeNo;
	String orderSellWay;
	IWXAPI wxApi;
	WxPayOrder wxPayOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit);
		intentExtras = getIntent().getExtras();

		haveNoText = findViewById(R.id.tv_have_no_address);
		nameText = (TextView) findViewById(R.id.tv_receive_name);
		mobileText = (TextView) findViewById(R.id.tv_receive_mobile);
		addressText = (TextView) findViewById(R.id.tv_receive_address);
		productImage = (ImageView) findViewById(R.id.iv_product_picture);
		alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
		weixinRadio = (RadioButton) findViewById(R.id.rb_weixin);
		codRadio = (RadioButton) findViewById(R.id.rb_cod);
		showProduct(this, intentExtras, alipayRadio, weixinRadio, codRadio);
		// A non-null return is shown at once. Otherwise the image is left to
		// OrderSubmitImageCallback.
		Drawable drawable = new AsyncImageLoader().loadDrawable("http://shop.example" + intentExtras.getString("productPictureUrl"),
				new OrderSubmitImageCallback(this));
		if (drawable != null) {
			productImage.setImageDrawable(drawable);
		}

		findViewById(R.id.back_btn).setOnClickListener(new OrderSubmitCloseListener(this));
		findViewById(R.id.rlyt_address).setOnClickListener(new OrderSubmitAddressListListener(this));
		findViewById(R.id.order_submit_btn).setOnClickListener(new OrderSubmitButtonListener(this));

		new HttpRequest(this).request("http://shop.example/app/index_findMemberDefaultAddress.do?memberId="
				+ intentExtras.getString("memberId"), "get", new OrderSubmitAddressCallback(this));
	}

	/**
	 * 显示商品信息和可选的付款方式(默认选中第一种)
	 */
	static void showProduct(Activity activity, Bundle extras, RadioButton alipay, RadioButton weixin, RadioButton cod) {
		// Price and count stay strings until totalFee parses them with BigDecimal, so a missing or
		// non-numeric value throws there.
		String price = extras.getString("productPrice");
		String num = extras.getString("productNum");
		((TextView) activity.findViewById(R.id.tv_product_name)).setText(extras.getString("productName"));
		((TextView) activity.findViewById(R.id.tv_product_price)).setText("单价:￥" + price);
		((TextView) activity.findViewById(R.id.tv_product_num)).setText("数量:" + num);
		((TextView) activity.findViewById(R.id.tv_product_attr)).setText(extras.getString("productAttrStr"));
		((TextView) activity.findViewById(R.id.tv_total_price)).setText("￥" + totalFee(price, num));
		// A missing paymentMethod extra is treated as empty, which hides all three radios and
		// checks none of them.
		String methods = extras.getString("paymentMethod") == null ? "" : extras.getString("paymentMethod");
		RadioButton[] radios = {alipay, weixin, cod};
		String[] names = {"支付宝", "微信支付", "货到付款"};
		boolean checked = false;
		for (int i = 0; i < radios.length; i++) {
			// Wrapping both sides in commas matches whole names only. For example, "支付宝,货到付款"
			// becomes ",支付宝,货到付款,", which contains ",支付宝," and ",货到付款," but not ",微信支付,". The
			// first and third radios therefore show, and a space after a comma would stop a name
			// from matching.
			boolean allowed = ("," + methods + ",").contains("," + names[i] + ",");
			radios[i].setVisibility(allowed ? View.VISIBLE : View.GONE);
			// Only the first allowed method is checked. In the example above, Alipay is checked,
			// and cash on delivery is visible but unchecked.
			if (allowed && !checked) {
				radios[i].setChecked(true);
				checked = true;
			}
		}
	}

	/**
	 * 付款方式: 1-支付宝 2-微信支付 3-货到付款
	 */
	static String sellWay(RadioButton alipay, RadioButton weixin) {
		// Anything that is neither Alipay nor WeChat counts as "3", so with no radio checked the
		// order is sent as cash on delivery.
		return alipay.isChecked() ? "1" : weixin.isChecked() ? "2" : "3";
	}

	static String totalFee(String price, String num) {
		// Multiplies price by count and rounds half-up to two places. For example, "19.99" times
		// "3" gives 59.97, and "0.125" times "1" gives 0.13.
		return new BigDecimal(price).multiply(new BigDecimal(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 支付宝订单信息(签名须由持有商户私钥的服务端完成, 本地没有私钥)
	 */
	static String getOrderInfo(String tradeNo, String subject, String totalFee) {
		// The subject is also used as the body, it_b_pay fixes the payment window at 30m, and the
		// result carries no signature.
		return "partner=\"" + ALIPAY_PARTNER + "\"&seller_id=\"" + ALIPAY_SELLER + "\"&out_trade_no=\"" + tradeNo
				+ "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + totalFee + "\"&notify_url=\""
				+ ALIPAY_NOTIFY_URL + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
	}

	/**
	 * 弹出确认对话框
	 */
	void showDialog(String message, int gravity, Button btnConfirm, Button btnCancle, int width, int layoutRes, int textId,
			int animStyle) {
		// Kept in the dialog field, replacing any earlier dialog, so the confirm and cancel
		// listeners can reach it. textId must name a TextView inside layoutRes.
		dialog = CustomDialog.create(this, width, layoutRes, gravity, animStyle);
		((TextView) dialog.findViewById(textId)).setText(message);
		dialog.findViewById(R.id.btnConfirm).setOnClickListener(new OrderSubmitConfirmListener(this));
		dialog.findViewById(R.id.btnCancle).setOnClickListener(new OrderSubmitCancelListener(this));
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
		// The radios are read at submit time, so whatever is checked when the order is sent
		// decides the payment way.
		request.addParam("sellWay", sellWay(alipayRadio, weixinRadio));
		request.addParam("receiveName", receiveName);
		request.addParam("mobile", receiveMobile);
		// The four parts are concatenated directly. For example, 广东省 + 广州市 + 天河区 + a street gives
		// one unbroken string.
		request.addParam("fullAddress", provinceName + cityName + countryName + fullAddress);
		request.request("http://shop.example/shop/index_addOrder.do", "post", new OrderSubmitResultCallback(this));
	}

	/**
	 * 支付宝付款
	 */
	void payOrder() {
		// The total is recomputed from the intent's price and count with the same rounding as the
		// displayed total, so the amount sent matches the one shown.
		String info = getOrderInfo(tradeNo, intentExtras.getString("productName"),
				totalFee(intentExtras.getString("productPrice"), intentExtras.getString("productNum")));
		// A new thread is started for each call, keeping the payment off the UI thread.
		new Thread(new OrderSubmitPayRunnable(this, info)).start();
	}

	/**
	 * 支付成功后更新订单状态为已付款
	 */
	void updateOrderStatus() {
		// Status "7" and way "1" are fixed here. In OrderListActivity, "7" is the 已付款 filter, and
		// sellWay maps "1" to Alipay. Unlike the details screen's version, no loading dialog is
		// shown.
		HttpRequest request = new HttpRequest(this);
		request.addParam("orderId", orderId);
		request.addParam("orderStatus", "7");
		request.addParam("sellWay", "1");
		request.request("http://w.shopapp.example/shopapp/index_updateOrderStatusAndSellWay.do", "post",
				new OrderSubmitErrorCallback(this));
	}
}
