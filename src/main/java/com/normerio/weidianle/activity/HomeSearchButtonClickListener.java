/*
 * Starts a home-page search from the typed text. A blank entry only shows a prompt toast, while a
 * non-blank one hides the soft keyboard and passes the trimmed keyword to the activity's search.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class HomeSearchButtonClickListener implements View.OnClickListener {
	final SearchForHomePageActivity activity;
	
	HomeSearchButtonClickListener(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// peekDecorView returns null until the window's decor view exists, which is why keyboard
		// hiding is guarded below.
		View decorView = this.activity.getWindow().peekDecorView();
		InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService("input_method");
		String keyword = this.activity.searchInput.getText().toString().trim();
		// Because the text is trimmed first, input made only of spaces counts as empty and shows
		// the prompt instead of searching.
		if (keyword.length() != 0) {
			if (decorView != null)
				inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
			this.activity.search(this.activity.searchInput.getText().toString().trim());
			return;
		}
		Toast.makeText(this.activity.getApplicationContext(), "请输入商品名称", Toast.LENGTH_SHORT).show();
	}
}
