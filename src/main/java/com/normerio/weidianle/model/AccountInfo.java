/*
 * Holds one lottery activity record and is Serializable, so the whole object can travel as an
 * Intent extra.
 */
package com.normerio.weidianle.model;

import java.io.Serializable;

/**
 * 抽奖活动的记录（随 Intent 传到规则页）：活动 id、每次消耗的积分、规则说明和每天的最多次数。
 */
public class AccountInfo implements Serializable {

	/**
	 * A fixed serial version keeps serialized copies readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String activityId;
	/**
	 * Score deducted for each draw, held as a long.
	 */
	private long usedScore;
	private String ruleDescription;
	private long maxTimesPerDay;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public long getUsedScore() {
		return usedScore;
	}

	public void setUsedScore(long usedScore) {
		this.usedScore = usedScore;
	}

	public String getRuleDescription() {
		return ruleDescription;
	}

	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	public long getMaxTimesPerDay() {
		return maxTimesPerDay;
	}

	public void setMaxTimesPerDay(long maxTimesPerDay) {
		this.maxTimesPerDay = maxTimesPerDay;
	}
}
