/*
 * Plain value holder for one city list entry, filled through setters and read through getters,
 * with no validation.
 */
package com.normerio.weidianle.model;

/**
 * 城市列表的一项：城市代码（zoneId）、城市名称和拼音首字母（或 "#"）。
 */
public class ContactInfo {

	private String zoneId;
	private String cityName;
	private String sortLetter;

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
