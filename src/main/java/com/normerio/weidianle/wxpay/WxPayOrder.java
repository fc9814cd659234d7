/*
 * Holds one order's trade number, description, amount and the IWXAPI that launches payment, plus
 * the package-private app and merchant settings that AccessTokenTask reads when it signs.
 */
package com.normerio.weidianle.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信支付订单: 商户订单号、商品描述、金额(元)及用来调起微信的IWXAPI
 */
public class WxPayOrder {
	// 微信开放平台及商户的配置(占位, 须换成真实值)
	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	static final String APP_KEY = "YOUR_WECHAT_APP_KEY";
	static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
	static final String PARTNER_KEY = "YOUR_WECHAT_PARTNER_KEY";
	static final String NOTIFY_URL = "http://w.shopapp.example/shopapp/index_wxpayNotify.do";

	final String outTradeNo;
	final String body;
	/**
	 * In yuan; AccessTokenTask rounds totalFee*100 to whole fen.
	 */
	final double totalFee;
	final IWXAPI api;

	public WxPayOrder(Activity activity, String outTradeNo, String body, double totalFee, IWXAPI api) {
		this.outTradeNo = outTradeNo;
		this.body = body;
		this.totalFee = totalFee;
		this.api = api;
	}
}
