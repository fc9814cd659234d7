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
	public void onClick(View paramView) {
		View localView = this.activity.getWindow().peekDecorView();
		InputMethodManager localInputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
		String str = this.activity.searchInput.getText().toString().trim();
		if (str.length() != 0) {
			if (localView != null)
				localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
			this.activity.search(this.activity.searchInput.getText().toString().trim());
			return;
		}
		Toast.makeText(this.activity.getApplicationContext(), "请输入商品名称", Toast.LENGTH_SHORT).show();
	}
}
