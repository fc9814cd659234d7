package com.normerio.weidianle.model;

/**
 * 商品详情（index 商品详情接口的回复）。字段沿用订单的名字，装的是商品和店铺的值，每个字段后注明；
 * 详情页的一部分代码用商品的名字读（getName、getPrice 等），读的是同一个字段。
 */
public class ShopOrder {

	private String shopName;	// id (商品 id)
	private String shopId;	// shopId
	private String goodsName;	// productName
	private String goodsId;	// productPrice
	private String goodsSpec;	// productSales
	private String goodsImage;	// productInventory
	private String receiverName;	// shopName
	private String receiverPhone;	// shopAddr
	private String trackingNo;	// shopPhone
	private String goodsNote;	// productAttrName
	private String logisticsCompany;	// productAttrValue
	private String goodsUnit;	// productPictureUrl
	private String remark;	// productDescribe
	private String couponCode;	// distance
	private double unitPrice;	// shopLongitude
	private double totalPrice;	// shopLatitude
	private String payChannel;	// provinceName
	private String payStatus;	// cityName
	private String refundStatus;	// zoneName
	private String paymentMethod;	// paymentMethod

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return shopName;
	}

	public String getProductId() {
		return shopName;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getName() {
		return goodsName;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getPrice() {
		return goodsId;
	}

	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}

	public String getSoldCount() {
		return goodsSpec;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getSellerName() {
		return receiverName;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public String getShopAddress() {
		return receiverPhone;
	}

	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}

	public String getTrackingNo() {
		return trackingNo;
	}

	public void setGoodsNote(String goodsNote) {
		this.goodsNote = goodsNote;
	}

	public String getGoodsNote() {
		return goodsNote;
	}

	public String getAttributes() {
		return goodsNote;
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public String getPictureUrl() {
		return goodsUnit;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getDistance() {
		return couponCode;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}
}
