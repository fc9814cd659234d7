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
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		View localView;
		localView = this.activity.getWindow().peekDecorView();
		InputMethodManager localInputMethodManager;
		localInputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
		if (localView != null)
			localInputMethodManager.hideSoftInputFromWindow(
					localView.getWindowToken(), 0);
		this.activity
				.search(paramAdapterView.getItemAtPosition(paramInt).toString());
	}
}
