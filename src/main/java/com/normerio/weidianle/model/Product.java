package com.normerio.weidianle.model;

/**
 * 抽奖的奖品：name 是奖品 id，code 是奖品名称，quantity 是奖品数量，price 是中奖率。
 */
public class Product {

	private String name;
	private String code;
	private int quantity;
	private double price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
