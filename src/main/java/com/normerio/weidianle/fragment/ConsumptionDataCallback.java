/*
 * Parses one category's product reply into the list given at construction and then sends the tab
 * number as the handler message. Each instance is bound to one list and one tab, so the same class
 * serves every tab and the tab value doubles as the message code.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 消费页一个分类的商品：{result:[{productImage, productName, productSales, unitPrice}]} 放进该分类的列表，
 * 再让 ConsumptionTabHandler 切到这个标签。
 */
class ConsumptionDataCallback implements ResponseCallback {
	final ConsumptionFragment fragment;
	private final List list;
	private final int tab;

	ConsumptionDataCallback(ConsumptionFragment fragment, List list, int tab) {
		this.fragment = fragment;
		this.list = list;
		this.tab = tab;
	}

	@Override
	public void onResponse(String result) {
		// A null reply is dropped silently; neither the list nor the tab changes.
		if (result == null) {
			return;
		}
		try {
			JSONArray array = new JSONObject(result).getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				// The relative image path from the reply is prefixed with the shop host to form a
				// full image URL.
				map.put("productImage", "http://api.shop.example" + item.optString("productImage"));
				// optString fills missing fields with empty strings instead of failing the item.
				map.put("productName", item.optString("productName"));
				map.put("productSales", item.optString("productSales"));
				map.put("unitPrice", item.optString("unitPrice"));
				list.add(map);
			}
			// Sent only after every item is added, so the tab switches with the complete list.
			fragment.handler.sendEmptyMessage(tab);
		} catch (JSONException e) {
			// A parse error keeps any items already added and sends no message.
			e.printStackTrace();
		}
	}
}
