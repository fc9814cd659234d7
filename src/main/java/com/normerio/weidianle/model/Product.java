/*
 * Mutable prize record. prizeName has a setter but no getter here, so this class only writes the
 * name.
 */
package com.normerio.weidianle.model;

/**
 * 抽奖的奖品：奖品 id、奖品名称、奖品数量和中奖率。
 */
public class Product {

	private String prizeId;
	private String prizeName;
	private int quantity;
	/**
	 * Stored as a double with no range check, so a value outside 0 to 1 is kept as given.
	 */
	private double winningRate;

	public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getWinningRate() {
		return winningRate;
	}

	public void setWinningRate(double winningRate) {
		this.winningRate = winningRate;
	}
}
