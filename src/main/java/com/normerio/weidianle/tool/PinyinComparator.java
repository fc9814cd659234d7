package com.normerio.weidianle.tool;

import com.normerio.weidianle.model.ContactInfo;

import java.util.Comparator;

/**
 * 按拼音首字母（ContactInfo.getEmail）排序城市，"#" 排在最后
 */
public class PinyinComparator implements Comparator<ContactInfo> {

	@Override
	public int compare(ContactInfo o1, ContactInfo o2) {
		if ("#".equals(o1.getEmail()) && !"#".equals(o2.getEmail())) {
			return 1;
		}
		if ("#".equals(o2.getEmail()) && !"#".equals(o1.getEmail())) {
			return -1;
		}
		return o1.getEmail().compareTo(o2.getEmail());
	}
}
