package com.normerio.weidianle.model;

/**
 * 登录会员的资料（f_base_member_info 的一行）。字段沿用支付参数的名字，装的却是会员的列，按列的顺序：
 * appId=id, partnerId=phoneNumber, prepayId=portraitUrl, nonceStr=realName, timeStamp=alipayAccount,
 * packageValue=zoneId, sign=memberScore, signType=memberExperience, traceId=registerTime,
 * orderId=inviteCode, subject=upInviteCode, body=continueDays, notifyUrl=lastSignInTime,
 * totalFee=isLogin. 有的调用者用会员的名字（getMemberId、setIntegral 等），它们读写同一个字段。
 */
public class FormFields {
	private String appId;	// id
	private String partnerId;	// phoneNumber
	private String prepayId;	// portraitUrl
	private String nonceStr;	// realName
	private String timeStamp;	// alipayAccount
	private String packageValue;	// zoneId
	private String sign;	// memberScore
	private String signType;	// memberExperience
	private String traceId;	// registerTime
	private String orderId;	// inviteCode
	private String subject;	// upInviteCode
	private String body;	// continueDays
	private String notifyUrl;	// lastSignInTime
	private String totalFee;	// isLogin

	public FormFields() {
	}

	public FormFields(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
			String packageValue, String sign, String signType, String traceId, String orderId, String subject,
			String body, String notifyUrl, String totalFee) {
		this.appId = appId;
		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.packageValue = packageValue;
		this.sign = sign;
		this.signType = signType;
		this.traceId = traceId;
		this.orderId = orderId;
		this.subject = subject;
		this.body = body;
		this.notifyUrl = notifyUrl;
		this.totalFee = totalFee;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getTraceId() {
		return traceId;
	}

	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	// 会员名字的别名
	public String getMemberId() {
		return appId;
	}

	public String getId() {
		return appId;
	}

	public void setMemberId(String memberId) {
		this.appId = memberId;
	}

	public String getPhoneNumber() {
		return partnerId;
	}

	public void setIntegral(String integral) {
		this.sign = integral;
	}

	public void setExperience(String experience) {
		this.signType = experience;
	}

	public String getInviteCode() {
		return orderId;
	}
}
