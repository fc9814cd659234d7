package com.normerio.weidianle.model;

import java.io.Serializable;

/**
 * 抽奖活动的记录（随 Intent 传到规则页）：accountName 是活动 id，accountId 是每次消耗的积分，
 * nickname 是规则说明，score 是每天的最多次数。
 */
public class AccountInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountName;
	private long accountId;
	private String nickname;
	private long score;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}
}
