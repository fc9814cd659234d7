/*
 * Shows a ranking list of members, loaded from the server when the screen is created. loadRanking
 * shows a loading dialog and posts the request. UserRankingResponseCallback and UserRankingHandler
 * are built with this activity. The list, adapter, empty views and toast flag are package-visible
 * so those classes can reach them.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.RankingAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UserRankingActivity extends Activity implements View.OnClickListener {
	
	ListView listView;
	RankingAdapter rankingAdapter;
	/**
	 * Created together with the activity, so the list already exists when the first response
	 * arrives.
	 */
	List rankingList = new ArrayList();
	LinearLayout emptyLayout;
	TextView emptyText;
	
	boolean showNetworkToast = true;

	Handler handler = new UserRankingHandler(this);
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view_user_ranking);
		emptyLayout = (LinearLayout) findViewById(R.id.ly_empty_view);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		
		// The request starts from initViews, after the views above are looked up, so they are in
		// place when the reply is handled.
		loadRanking();
	}
	
	/**
	 * Package-visible and can be called again. Each call shows the loading dialog and sends a new
	 * POST with no parameters.
	 */
	final void loadRanking() {
		HttpRequest client = new HttpRequest(this);
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		client.request("http://w.shop.example/shop/index_selectMemberInfoByScore.do", "post", new UserRankingResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_ranking);
		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes with the shrink-fade animation, and the
		// event still reaches super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
			break;
		default:
			break;
		}
	}

}
