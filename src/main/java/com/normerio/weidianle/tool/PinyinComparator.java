/*
 * Orders contacts by sort letter using String order, except that "#" sorts after every other
 * letter. Two "#" entries fall through to compareTo and compare as equal.
 */
package com.normerio.weidianle.tool;

import com.normerio.weidianle.model.ContactInfo;

import java.util.Comparator;

/**
 * 按拼音首字母（ContactInfo.getSortLetter）排序城市，"#" 排在最后
 */
public class PinyinComparator implements Comparator<ContactInfo> {

	@Override
	public int compare(ContactInfo o1, ContactInfo o2) {
		if ("#".equals(o1.getSortLetter()) && !"#".equals(o2.getSortLetter())) {
			return 1;
		}
		if ("#".equals(o2.getSortLetter()) && !"#".equals(o1.getSortLetter())) {
			return -1;
		}
		return o1.getSortLetter().compareTo(o2.getSortLetter());
	}
}
