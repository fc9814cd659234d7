package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.model.ShopOrder;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Parses the product reply into a new ShopOrder and sends 1013. Transport failures send 504, 505
 * or 506 instead.
 */
class ProductDetailsCallback implements ResponseCallback {
	
	final ProductDetailsActivity activity ;
	
	ProductDetailsCallback(ProductDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		// Runs before any branch, so every outcome dismisses the loading dialog.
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
				// Setter names do not match the data: goodsId gets the price, goodsSpec the sales,
				// goodsImage the stock and receiverName the shop name.
				activity.product= new ShopOrder();
				activity.product.setShopName(obj.optString("id"));
				activity.product.setShopId(obj.optString("shopId"));
				activity.product.setGoodsName(obj.optString("productName"));
				activity.product.setGoodsId(obj.optString("productPrice"));// 商品价格
				activity.product.setGoodsSpec(obj.optString("productSales"));//商品的销量
				activity.product.setGoodsImage(obj.optString("productInventory"));//商品的库存
				activity.product.setReceiverName(obj.optString("shopName"));// 店铺名称

				activity.product.setReceiverPhone(obj.optString("shopAddr"));
				// optString gives an empty string for a missing key, so trim never meets null
				// here.
				activity.product.setTrackingNo(obj.optString("shopPhone").trim());
				activity.product.setGoodsNote(obj.optString("productAttrName"));

				activity.product.setLogisticsCompany(obj.optString("productAttrValue"));
				activity.product.setGoodsUnit(obj.optString("productPictureUrl"));
				activity.product.setRemark(obj.optString("productDescribe"));

				activity.product.setCouponCode(obj.optString("distance"));
				// Double.valueOf throws on an empty coordinate. The catch then reports the load as
				// failed (10012) instead of 1013.
				activity.product.setUnitPrice(Double.valueOf(obj.optString("shopLongitude")));
				activity.product.setTotalPrice(Double.valueOf(obj.optString("shopLatitude")));

				activity.product.setPayChannel(obj.optString("provinceName"));
				activity.product.setPayStatus(obj.optString("cityName"));
				activity.product.setRefundStatus(obj.optString("zoneName"));

				activity.product.setPaymentMethod(obj.optString("paymentMethod"));
				activity.handler.sendEmptyMessage(1013);//商品详情加载完成
			} catch (Exception e) {
				activity.handler.sendEmptyMessage(10012); // 加载数据失败
			}
		}
	}
}
