/*
 * Sends every edit of the search box to AreaSelectWindow.filterCities, so the city list is
 * filtered again on each keystroke.
 */
package com.normerio.weidianle.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 城市搜索框输入监听：按输入的城市名或拼音过滤城市列表
 */
class CitySearchTextWatcher implements TextWatcher {
	final AreaSelectWindow window;

	CitySearchTextWatcher(AreaSelectWindow window) {
		this.window = window;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole current text is passed, not only the changed range, so deleting characters
		// also widens the filter.
		window.filterCities(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
