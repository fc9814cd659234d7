/*
 * Runs the app-pay handshake off the main thread. doInBackground fetches an access token, builds
 * and signs an order package, and posts it to get a prepay id. It then signs a PayReq, and
 * onPostExecute hands that to the order's IWXAPI. An answer without the expected field, or any
 * exception, yields null, and a null result sends nothing, so a failure leaves only the logged
 * stack trace. fetch, encode and digest are stateless helpers used by every step.
 */
package com.normerio.weidianle.wxpay;

import android.os.AsyncTask;

import com.normerio.weidianle.tool.HttpRequest;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付: 取access_token, 用它生成预支付订单(prepayid), 再通过IWXAPI调起微信支付
 */
public class AccessTokenTask extends AsyncTask<Void, Void, PayReq> {
	private final WxPayOrder order;

	public AccessTokenTask(WxPayOrder order) {
		this.order = order;
	}

	@Override
	protected PayReq doInBackground(Void... params) {
		try {
			JSONObject token = new JSONObject(fetch("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid="
					+ WxPayOrder.APP_ID + "&secret=" + WxPayOrder.APP_SECRET, null));
			String accessToken = token.optString("access_token");
			// No access_token in the answer means an error reply, and the task ends without a
			// request.
			if ("".equals(accessToken)) {
				return null;
			}
			// A random UUID without its dashes, 32 hex characters. The same nonce goes into
			// app_signature, the final sign and the PayReq, so it is made once here.
			String nonceStr = UUID.randomUUID().toString().replace("-", "");
			// Unix seconds, shared the same way as the nonce.
			String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			String traceId = order.outTradeNo;
			// 订单详情package: 参数按字母序, 以商户密钥签名
			String packageParams = "bank_type=WX&body=" + order.body + "&fee_type=1&input_charset=UTF-8&notify_url="
					+ WxPayOrder.NOTIFY_URL + "&out_trade_no=" + order.outTradeNo + "&partner=" + WxPayOrder.PARTNER_ID
					+ "&spbill_create_ip=127.0.0.1&total_fee=" + Math.round(order.totalFee * 100);
			// The MD5 is taken over the raw params plus the key and uppercased, while the package
			// sent carries the values URL-encoded. totalFee is in yuan and becomes whole fen: 9.99
			// gives Math.round(998.99…) = 999.
			String packageValue = encode(packageParams) + "&sign="
					+ digest("MD5", packageParams + "&key=" + WxPayOrder.PARTNER_KEY).toUpperCase();
			JSONObject prepay = new JSONObject();
			prepay.put("appid", WxPayOrder.APP_ID);
			prepay.put("traceid", traceId);
			prepay.put("noncestr", nonceStr);
			prepay.put("package", packageValue);
			prepay.put("timestamp", timeStamp);
			// SHA-1 over the fields in alphabetical key order, using the package value exactly as
			// sent, already encoded and with its sign.
			prepay.put("app_signature", digest("SHA-1", "appid=" + WxPayOrder.APP_ID + "&appkey=" + WxPayOrder.APP_KEY
					+ "&noncestr=" + nonceStr + "&package=" + packageValue + "&timestamp=" + timeStamp + "&traceid=" + traceId));
			prepay.put("sign_method", "sha1");
			// A body is given, so fetch posts it as JSON. A usable answer must carry prepayid.
			JSONObject answer = new JSONObject(fetch("https://api.weixin.qq.com/pay/genprepay?access_token=" + accessToken,
					prepay.toString()));
			String prepayId = answer.optString("prepayid");
			if ("".equals(prepayId)) {
				return null;
			}
			PayReq req = new PayReq();
			req.appId = WxPayOrder.APP_ID;
			req.partnerId = WxPayOrder.PARTNER_ID;
			req.prepayId = prepayId;
			req.nonceStr = nonceStr;
			req.timeStamp = timeStamp;
			// The PayReq has its own fixed package value, so its sign covers different fields than
			// app_signature: partnerid and prepayid are added.
			req.packageValue = "Sign=WXPay";
			req.sign = digest("SHA-1", "appid=" + req.appId + "&appkey=" + WxPayOrder.APP_KEY + "&noncestr=" + nonceStr
					+ "&package=" + req.packageValue + "&partnerid=" + req.partnerId + "&prepayid=" + prepayId
					+ "&timestamp=" + timeStamp);
			return req;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PayReq req) {
		// onPostExecute runs on the main thread, so sendReq is called there.
		if (req != null) {
			order.api.sendReq(req);
		}
	}

	/**
	 * A GET when body is null, otherwise a POST with a JSON body. The URL first goes through
	 * HttpRequest.resolveUrl, and the reply is read whole as UTF-8. Both timeouts are 15 s, and an
	 * error status makes getInputStream throw, which doInBackground turns into null.
	 */
	private static String fetch(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpRequest.resolveUrl(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		conn.disconnect();
		return bytes.toString("UTF-8");
	}

	/**
	 * URL-encodes each value and leaves keys and separators as they are, e.g. body=a b&x=1 becomes
	 * body=a+b&x=1. A pair without '=' gives eq −1, so the whole pair is encoded as a value.
	 */
	private static String encode(String params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair.substring(0, eq + 1)).append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * Lowercase hex with two digits per byte; b & 0xff keeps bytes above 127 from printing as
	 * negative. MD5 gives 32 characters and SHA-1 gives 40.
	 */
	private static String digest(String algorithm, String text) throws Exception {
		byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : hash) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
