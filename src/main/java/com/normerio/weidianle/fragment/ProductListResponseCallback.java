/*
 * Turns a product-list response into ListHandler messages: null and the three network sentinel
 * strings map to error codes, and JSON data is appended to the fragment's productList as string
 * maps before code 0, 1 or 2 is sent.
 */
package com.normerio.weidianle.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductListResponseCallback
	implements com.normerio.weidianle.tool.ResponseCallback
{
	final ProductFragment fragment;

	ProductListResponseCallback(ProductFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String str)
	{
		if (str == null) {
			// A null response is reported like networkError, as code 505.
			this.fragment.handler.sendEmptyMessage(505);
		}
		else if (str.equals("networkNone")) {
			this.fragment.handler.sendEmptyMessage(504);
		}
		else if (str.equals("networkError")) {
			this.fragment.handler.sendEmptyMessage(505);
		}
		else if (str.equals("networkTimeout")) {
			this.fragment.handler.sendEmptyMessage(506);
		}
		else
			try {
				JSONArray productArray = new JSONObject(str).getJSONArray("result");

				// Only an empty first page counts as empty; an empty later page, e.g. pageIndex 3,
				// adds nothing and still sends 1.
				if ((this.fragment.pageIndex == 1) && (productArray.length() <= 0))
					this.fragment.handler.sendEmptyMessage(2);
				else {
					for (int i = 0; i < productArray.length(); ++i) {
						Map product = new HashMap();
						JSONObject productObject = (JSONObject) productArray.opt(i);

						product.put("id", productObject.optString("id"));
						product.put("shopId", productObject.optString("shopId"));
						product.put("shopName", productObject.optString("shopName"));
						product.put("productName", productObject.optString("productName"));
						product.put("productPrice", productObject.optString("productPrice"));
						product.put("productSales", productObject.optString("productSales"));
						// The picture path is prefixed with the site host to form a full URL.
						product.put("productPictureUrl", "http://www.shop.example" + productObject.optString("productPictureUrl"));

						this.fragment.productList.add(product);
					}

					if (this.fragment.pageIndex == 1) {
						this.fragment.handler.sendEmptyMessage(0);
					}
					else
						this.fragment.handler.sendEmptyMessage(1);
				}
			}
			catch (Exception e)
			{
			}
	}
}
