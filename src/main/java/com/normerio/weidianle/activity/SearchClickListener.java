/*
 * Opens the share search screen, passing along the activity's current district and city.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;

import com.normerio.weidianle.R;

/**
 * 查找事件
 */
class SearchClickListener implements View.OnClickListener {

	final SpreadListActivity activity;

	SearchClickListener(SpreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShareSearchActivity.class);
		intent.putExtra("district", activity.district); // 当前位置地区
		intent.putExtra("city", activity.city); // 当前位置城市
		activity.startActivity(intent);

		// Called after startActivity so the magnify fade enter and exit animations apply to this
		// transition.
		activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
}
