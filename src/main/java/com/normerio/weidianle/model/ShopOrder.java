/*
 * Mutable holder for a product and the shop that sells it, filled through setters. Several getters
 * have names that differ from their setters: getName reads productName, getPrice reads
 * productPrice, getSoldCount reads productSales, getSellerName reads shopName and getAttributes
 * reads attributeNames. description, provinceName, cityName and zoneName have setters only, so
 * nothing reads them through this class. Price, sales, stock and distance are kept as text, while
 * the shop coordinates are doubles.
 */
package com.normerio.weidianle.model;

/**
 * 商品详情（index 商品详情接口的回复）：商品和它所在店铺的值。
 */
public class ShopOrder {

	private String productId;
	private String shopId;
	private String productName;
	private String productPrice;
	private String productSales;
	private String productInventory;
	private String shopName;
	private String shopAddress;
	private String shopPhone;
	/**
	 * attributeNames and attributeValues are two separate strings; this class neither pairs nor
	 * splits them.
	 */
	private String attributeNames;
	private String attributeValues;
	private String pictureUrl;
	private String description;
	private String distance;
	/**
	 * Stays 0.0 until set, which cannot be told apart from a real zero coordinate.
	 */
	private double shopLongitude;
	private double shopLatitude;
	private String provinceName;
	private String cityName;
	private String zoneName;
	private String paymentMethod;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Named differently from setProductName, but both use the productName field.
	 */
	public String getName() {
		return productName;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	/**
	 * Returns the price text as stored, with no parsing or formatting.
	 */
	public String getPrice() {
		return productPrice;
	}

	public void setProductSales(String productSales) {
		this.productSales = productSales;
	}

	/**
	 * Reads productSales, which is written by setProductSales.
	 */
	public String getSoldCount() {
		return productSales;
	}

	public void setProductInventory(String productInventory) {
		this.productInventory = productInventory;
	}

	public String getProductInventory() {
		return productInventory;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Returns the shop name under the name seller.
	 */
	public String getSellerName() {
		return shopName;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public void setAttributeNames(String attributeNames) {
		this.attributeNames = attributeNames;
	}

	/**
	 * Returns only the names string; the values come from getAttributeValues.
	 */
	public String getAttributes() {
		return attributeNames;
	}

	public void setAttributeValues(String attributeValues) {
		this.attributeValues = attributeValues;
	}

	public String getAttributeValues() {
		return attributeValues;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	/**
	 * Write-only here: no getter returns description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setShopLongitude(double shopLongitude) {
		this.shopLongitude = shopLongitude;
	}

	public double getShopLongitude() {
		return shopLongitude;
	}

	public void setShopLatitude(double shopLatitude) {
		this.shopLatitude = shopLatitude;
	}

	public double getShopLatitude() {
		return shopLatitude;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}
}
