/*
 * Handles the rebate-details reply after closing the loading dialog. It maps network status
 * strings to codes 504, 505 and 506, and treats an empty or error reply as code 1. Otherwise it
 * copies the JSON fields into a new string map on the activity and sends 0 once the map is
 * complete.
 */
package com.normerio.weidianle.activity;

import java.util.HashMap;

import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class RebateDetailsCallback implements ResponseCallback {
	
	final RebatesDetailsActivity activity;
	
	RebateDetailsCallback(RebatesDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		LoadingDialog.dismissLoading();
		if (json == null) {
			activity.handler.sendEmptyMessage(505); //请求返回结果为空
		} else if (json.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504); //用户没打开网络连接
		} else if (json.equals("networkError")) {
			activity.handler.sendEmptyMessage(505); //网络请求出错
		} else if (json.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506); //网络连接超时
		} else if (json.equals("error") || "".equals(json)) {
			activity.handler.sendEmptyMessage(1); //加载数据失败
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				// The map is replaced rather than cleared, so each reply starts from a fresh set
				// of keys.
				activity.productDetails = new HashMap<String, String>();
				// optString gives an empty string for a missing key, so every key is present. A
				// missing stock is stored as 0.
				activity.productDetails.put("id", obj.optString("id"));
				activity.productDetails.put("productId", obj.optString("productId")); //产品货号
				activity.productDetails.put("productName", obj.optString("productName")); //产品名称
				activity.productDetails.put("productPrice", obj.optString("productPrice")); //产品价格
				activity.productDetails.put("remainScore", obj.optString("remainScore"));
				// optLong coerces numeric text and yields a whole number, so the stored stock
				// always parses as a long.
				activity.productDetails.put("productInventory", String.valueOf(obj.optLong("productInventory"))); //产品库存
				activity.productDetails.put("rebateScoreOnce", obj.optString("rebateScoreOnce"));
				activity.productDetails.put("productPictureUrl", obj.optString("productPictureUrl")); //商品图片
				activity.productDetails.put("productAttrName", obj.optString("productAttrName")); //商品属性名称
				activity.productDetails.put("productAttrValue", obj.optString("productAttrValue")); //商品属性值
				activity.productDetails.put("paymentMethod", obj.optString("paymentMethod")); //商品支付方式
				// A parse failure goes to the empty catch, so no message is sent and the page is
				// not filled.
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
		}
	}
}
