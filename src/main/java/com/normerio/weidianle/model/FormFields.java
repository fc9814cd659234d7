/*
 * Mutable value holder for one member row. Every field is kept as a String, including the
 * numeric-looking score, experience and continueDays. It can be filled through the 14-argument
 * constructor or through the setters, and no field is checked or parsed. Some members are aliases:
 * getId reads memberId, setIntegral writes memberScore and setExperience writes memberExperience.
 */
package com.normerio.weidianle.model;

/**
 * 登录会员的资料（f_base_member_info 的一行）。
 */
public class FormFields {
	/**
	 * Key of the member row; getId returns the same value.
	 */
	private String memberId;	// id
	private String phoneNumber;
	private String portraitUrl;
	private String realName;
	private String alipayAccount;
	private String zoneId;
	/**
	 * Stored as text exactly as given; this class never parses it.
	 */
	private String memberScore;
	private String memberExperience;
	private String registerTime;
	private String inviteCode;
	private String upInviteCode;
	private String continueDays;
	private String lastSignInTime;
	/**
	 * Login flag held as text; its value is not checked here.
	 */
	private String isLogin;

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public FormFields() {
	}

	/**
	 * Arguments must come in this exact order: swapping two adjacent Strings still compiles but
	 * stores values in the wrong fields.
	 */
	public FormFields(String memberId, String phoneNumber, String portraitUrl, String realName, String alipayAccount,
			String zoneId, String memberScore, String memberExperience, String registerTime, String inviteCode, String upInviteCode,
			String continueDays, String lastSignInTime, String isLogin) {
		this.memberId = memberId;
		this.phoneNumber = phoneNumber;
		this.portraitUrl = portraitUrl;
		this.realName = realName;
		this.alipayAccount = alipayAccount;
		this.zoneId = zoneId;
		this.memberScore = memberScore;
		this.memberExperience = memberExperience;
		this.registerTime = registerTime;
		this.inviteCode = inviteCode;
		this.upInviteCode = upInviteCode;
		this.continueDays = continueDays;
		this.lastSignInTime = lastSignInTime;
		this.isLogin = isLogin;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getMemberScore() {
		return memberScore;
	}

	public void setMemberScore(String memberScore) {
		this.memberScore = memberScore;
	}

	public String getMemberExperience() {
		return memberExperience;
	}

	public void setMemberExperience(String memberExperience) {
		this.memberExperience = memberExperience;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getUpInviteCode() {
		return upInviteCode;
	}

	public void setUpInviteCode(String upInviteCode) {
		this.upInviteCode = upInviteCode;
	}

	public String getContinueDays() {
		return continueDays;
	}

	public void setContinueDays(String continueDays) {
		this.continueDays = continueDays;
	}

	public String getLastSignInTime() {
		return lastSignInTime;
	}

	public void setLastSignInTime(String lastSignInTime) {
		this.lastSignInTime = lastSignInTime;
	}

	public String getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}

	// 会员名字的别名
	public String getId() {
		// Returns memberId, the same value as getMemberId.
		return memberId;
	}

	/**
	 * Writes the same field as setMemberScore, so whichever of the two is called last wins.
	 */
	public void setIntegral(String integral) {
		this.memberScore = integral;
	}

	/**
	 * Writes memberExperience, the same field as setMemberExperience.
	 */
	public void setExperience(String experience) {
		this.memberExperience = experience;
	}
}
