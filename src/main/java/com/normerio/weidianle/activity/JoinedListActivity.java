/*
 * Shows a paged list of joined entries in a RefreshListView. onCreate looks up the views, attaches
 * refresh, load-more and back listeners that each receive this activity, then loadJoinedList
 * requests page pageNo with pageSize entries. The response callback and the handler get this
 * activity too, so pageNo, items, adapter and the empty view are shared state.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.JoinedListAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JoinedListActivity extends Activity{

	private ImageView backButton;
	RefreshListView listView;
	/**
	 * One-based page sent as pagec; page 1 means a fresh load.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	JoinedListAdapter adapter;
	List items = new ArrayList();
	LinearLayout emptyView;
	TextView emptyText;
	boolean firstLoad = true;
	Handler handler = new JoinedListHandler(this);

	private void initViews () {

		backButton = (ImageView) findViewById(R.id.back_btn);
		listView = (RefreshListView) findViewById(R.id.listview_joined);
		emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
		emptyText = (TextView) findViewById(R.id.tv_empty);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new JoinedListCloseListener(this));
		listView.setOnRefreshListener(new JoinedListRefreshListener(this));
		listView.setOnLoadListener(new JoinedListLoadMoreListener(this));
	}

	final void loadJoinedList() {

		// Only page 1 drops existing items and shows the loading dialog; example: pageNo 3 sends
		// pagec=3&tiaoc=10 and keeps the items already loaded.
		if (pageNo == 1 && items.size() > 0) {
			items.clear();
		}
		if (pageNo == 1) {
			LoadingDialog.showLoading(this, "加载中，请稍候...");
		}

		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.request(
				"http://api.example/app/index_findAllJoined.do?pagec=" + String.valueOf(pageNo) 
				+ "&tiaoc=" + String.valueOf(pageSize), "get", new JoinedListResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joined_list);
		initViews();
		bindListeners();
		loadJoinedList();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press closes the list with the shrink animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {		
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);	    
		}
		return super.onKeyDown(keyCode, event);

	}

}
