/*
 * Runs a home-page search when a suggestion in the dropdown is tapped. It first hides the soft
 * keyboard if the window's decor view exists, then uses the tapped item's string form as the
 * keyword.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class HomeSuggestionClickListener implements AdapterView.OnItemClickListener {
	final SearchForHomePageActivity activity;
	
	HomeSuggestionClickListener(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		View decorView;
		decorView = this.activity.getWindow().peekDecorView();
		InputMethodManager inputManager;
		inputManager = (InputMethodManager) this.activity.getSystemService("input_method");
		if (decorView != null)
			inputManager.hideSoftInputFromWindow(
					decorView.getWindowToken(), 0);
		this.activity
				.search(parent.getItemAtPosition(position).toString());
	}
}
