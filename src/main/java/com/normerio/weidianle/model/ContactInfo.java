package com.normerio.weidianle.model;

/**
 * 城市列表的一项：name 是城市代码（zoneId），phone 是城市名称，email 是拼音首字母（或 "#"）。
 */
public class ContactInfo {

	private String name;
	private String phone;
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
