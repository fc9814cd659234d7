/*
 * Retries loading feedbacks when the empty view is tapped, hiding that view first and reaching the
 * activity through its handler.
 */
package com.normerio.weidianle.activity;

import android.view.View;

class EmptyViewRetryListener	implements View.OnClickListener {
	
	final FeedBackListHandler handler;

	EmptyViewRetryListener(FeedBackListHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.emptyView.setVisibility(View.INVISIBLE);
		handler.activity.loadFeedBacks();

	}

}
