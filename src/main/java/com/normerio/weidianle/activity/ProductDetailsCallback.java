/*
 * Handles the raw reply of the product-details request after closing the loading dialog. It maps
 * the network status strings to handler codes 504, 505 and 506. Otherwise it parses the JSON into
 * a new ShopOrder stored on the activity, then sends 1013. An empty reply, the literal error or a
 * parse failure sends 10012 instead.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.model.ShopOrder;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ProductDetailsCallback implements ResponseCallback {
	
	final ProductDetailsActivity activity ;
	
	ProductDetailsCallback(ProductDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		LoadingDialog.dismissLoading();
		//根据返回的字符串确定是否需要传递错误码（网络出错）
		if (json == null) {
			activity.handler.sendEmptyMessage(505); // 请求返回结果为空
		} else if (json.equals("networkNone")) {
			activity.handler.sendEmptyMessage(504); // 用户没打开网络连接
		} else if (json.equals("networkError")) {
			activity.handler.sendEmptyMessage(505); // 网络请求出错
		} else if (json.equals("networkTimeout")) {
			activity.handler.sendEmptyMessage(506); // 网络连接超时
		} else if (json.equals("error") || "".equals(json)) {
			activity.handler.sendEmptyMessage(10012); // 加载数据失败
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				// The new ShopOrder replaces any earlier product before its fields are set, so a
				// parse failure part way through leaves a partly filled product on the activity.
				activity.product= new ShopOrder();
				// optString returns an empty string for a missing key, so absent text fields
				// become empty rather than null.
				activity.product.setProductId(obj.optString("id"));
				activity.product.setShopId(obj.optString("shopId"));
				activity.product.setProductName(obj.optString("productName"));
				activity.product.setProductPrice(obj.optString("productPrice"));// 商品价格
				activity.product.setProductSales(obj.optString("productSales"));//商品的销量
				activity.product.setProductInventory(obj.optString("productInventory"));//商品的库存
				activity.product.setShopName(obj.optString("shopName"));// 店铺名称

				activity.product.setShopAddress(obj.optString("shopAddr"));
				activity.product.setShopPhone(obj.optString("shopPhone").trim());
				activity.product.setAttributeNames(obj.optString("productAttrName"));

				activity.product.setAttributeValues(obj.optString("productAttrValue"));
				activity.product.setPictureUrl(obj.optString("productPictureUrl"));
				activity.product.setDescription(obj.optString("productDescribe"));

				activity.product.setDistance(obj.optString("distance"));
				// Double.valueOf throws on an empty coordinate. The catch then reports the load as
				// failed (10012) instead of 1013.
				activity.product.setShopLongitude(Double.valueOf(obj.optString("shopLongitude")));
				activity.product.setShopLatitude(Double.valueOf(obj.optString("shopLatitude")));

				activity.product.setProvinceName(obj.optString("provinceName"));
				activity.product.setCityName(obj.optString("cityName"));
				activity.product.setZoneName(obj.optString("zoneName"));

				activity.product.setPaymentMethod(obj.optString("paymentMethod"));
				// Reached only after every field, both coordinates included, has been set.
				activity.handler.sendEmptyMessage(1013);//商品详情加载完成
			} catch (Exception e) {
				activity.handler.sendEmptyMessage(10012); // 加载数据失败
			}
		}
	}
}
