/*
 * The three fields are public as well as exposed through getters and setters, so code can read and
 * write them directly.
 */
package com.normerio.weidianle.model;

/**
 * 一条反馈：title 是提交时间，content 是反馈内容，remark 是回复内容。
 * 列表适配器直接读这三个字段。
 */
public class NoteItem {

	public String title;
	public String content;
	public String remark;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
