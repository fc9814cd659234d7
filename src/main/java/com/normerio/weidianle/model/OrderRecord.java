/*
 * Mutable, Serializable holder for one delivery address, so the whole object can be put into an
 * Intent extra. Its thirteen String fields have plain setters and getters with no checks; even the
 * ids and the isDefault flag are kept as text. The province and city names sit beside their ids,
 * so the two can disagree unless both are set together.
 */
package com.normerio.weidianle.model;

import java.io.Serializable;

/**
 * 一条收货地址，从地址列表经 Intent（"addressModel"）带到修改地址页。
 */
public class OrderRecord implements Serializable {

	/**
	 * A fixed serial version; changing the field types would break reading copies serialized
	 * before the change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the address row; it is null until set.
	 */
	private String addressId;
	/**
	 * Flag held as text; this class does not interpret its value.
	 */
	private String isDefault;
	private String memberId;
	private String receiveName;
	private String fullAddress;
	/**
	 * Kept separate from phone; both are stored exactly as given.
	 */
	private String mobile;
	private String phone;
	private String provinceId;
	private String cityId;
	private String countryId;
	private String provinceName;
	private String cityName;
	private String districtName;

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictName() {
		return districtName;
	}
}
