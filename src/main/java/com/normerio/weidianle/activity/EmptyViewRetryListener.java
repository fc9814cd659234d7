package com.normerio.weidianle.activity;

import android.view.View;

class EmptyViewRetryListener	implements View.OnClickListener {
	
	final FeedBackListHandler activity;

	EmptyViewRetryListener(FeedBackListHandler activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.emptyView.setVisibility(View.INVISIBLE);
		activity.activity.loadFeedBacks();

	}

}
