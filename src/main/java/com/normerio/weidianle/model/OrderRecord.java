package com.normerio.weidianle.model;

import java.io.Serializable;

/**
 * 一条收货地址，从地址列表经 Intent（"addressModel"）带到修改地址页。字段沿用订单的名字，
 * 装的是地址的值；修改页用地址的名字读回，下面每个字段后注明它装的值。
 */
public class OrderRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;	// addressId
	private String province;	// isDefault
	private String tradeNo;	// memberId
	private String buyerName;	// receiveName
	private String buyerPhone;	// fullAddress
	private String buyerAddress;	// mobile
	private String zipCode;	// phone
	private String city;	// province (id)
	private String district;	// city (id)
	private String remark;	// country (id)
	private String status;	// provinceName
	private String createTime;	// cityName
	private String payTime;	// countryName

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAddressId() {
		return orderId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getIsDefault() {
		return province;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getMemberId() {
		return tradeNo;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getReceiveName() {
		return buyerName;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getFullAddress() {
		return buyerPhone;
	}

	public void setBuyerAddress(String buyerAddress) {
		this.buyerAddress = buyerAddress;
	}

	public String getMobile() {
		return buyerAddress;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhone() {
		return zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvinceId() {
		return city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCityId() {
		return district;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCountryId() {
		return remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public String getProvinceName() {
		return status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCityName() {
		return createTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getDistrictName() {
		return payTime;
	}
}
