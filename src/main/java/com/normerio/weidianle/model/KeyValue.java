/*
 * Mutable pair of a key string and its display string, both null until set.
 */
package com.normerio.weidianle.model;

/**
 * 一对键和显示值，例如分类的 id 和名称。
 */
public class KeyValue {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
