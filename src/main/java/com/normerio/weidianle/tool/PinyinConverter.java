/*
 * Lazily creates one shared ICU transliterator chain that turns Han characters into Latin, strips
 * accents and lowercases the text. toPinyin then removes the spaces ICU inserts between syllables.
 */
package com.normerio.weidianle.tool;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、无空格），用于城市列表的字母索引和拼音搜索
 */
public class PinyinConverter {
	private static PinyinConverter instance;
	private final Transliterator transliterator;

	private PinyinConverter() {
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
	}

	/**
	 * synchronized so that two first callers cannot each build a transliterator.
	 */
	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	/**
	 * 例如 "北京市" 转为 "beijingshi"；非汉字原样保留
	 */
	public String toPinyin(String text) {
		return transliterator.transliterate(text).replace(" ", "");
	}
}
