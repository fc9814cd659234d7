/*
 * Opens product details when a row in the home search results is tapped. The row's map supplies
 * "id", which is stored as the activity's keyword and sent as the "productId" extra, followed by a
 * push-left transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;

import java.util.HashMap;

class HomeSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchForHomePageActivity activity;
	
	HomeSearchItemClickListener(SearchForHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows are expected to be string maps, as the product callback builds them; any other item
		// type fails this cast.
		HashMap<String,String> map = (HashMap<String,String>) parent .getItemAtPosition(position);
		this.activity.keyword = map.get("id");
		Intent productDetailsIntent = new Intent(
				this.activity, ProductDetailsActivity.class);
		productDetailsIntent.putExtra("productId",
				this.activity.keyword);
		this.activity.startActivity(productDetailsIntent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out);
	}
}
