/*
 * Searches sharing activities by the text the user types and lists the results. A search click
 * with non-empty text clears the old results, shows a loading dialog and sends the text as a
 * request parameter; a RebateSearchCallback tied to this activity handles the reply, and a
 * RebateSearchHandler is created for it. Tapping a result opens its details page with the row's
 * id, and back closes the page unless a shared expandable tab view takes the press.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.RebatesAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品分享搜索界面
 *
 */
public class RebateSearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView backButton;
	private ClearEditText searchInput;
	private Button searchButton;
	ListView listView;
	RebatesAdapter rebatesAdapter;

	/**
	 * Emptied at the start of each search so that results from earlier searches don't carry over.
	 */
	List items = new ArrayList();
	String searchContent;
	/**
	 * Assigned in initViews and used as the context for requests, toasts and navigation.
	 */
	Activity activity;
	boolean showNetworkToast = true;
	String errorMessage;
	private String rebateId;

	Handler handler = new RebateSearchHandler(this);

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// 保存当前 Activity 引用
		activity = this;

		backButton = (ImageView) findViewById(R.id.iv_back);
		searchInput = (ClearEditText) findViewById(R.id.cet_search_content);
		searchButton = (Button) findViewById(R.id.btn_search);
		listView = (ListView) findViewById(R.id.lv_activity);
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 搜索产品分享
	 */
	private void searchRebates() {
		HttpRequest httpRequest = new HttpRequest(activity);
		items.clear();
		// Detaching the adapter blanks the list while the new search runs.
		listView.setAdapter(null);
		LoadingDialog.showLoading(activity, "请稍后...");
		httpRequest.addParam("searchContent", searchInput.getText().toString());
		httpRequest.request(
				"http://w.shopapp.example/shopapp/"
						+ "index_searchRebateActivities.do", "get",
				new RebateSearchCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
			break;
		case R.id.btn_search:
			// Only an empty string is rejected, so text made only of spaces is still searched.
			if ("".equals(searchInput.getText().toString())) {
				ToastUtil.showToast(activity, "请输入活动名称进行搜索");
			} else {
				searchRebates();
			}
			break;
		}
	}

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_search);
		initViews();
		setListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Each row is expected to be a HashMap whose "id" entry is a String; any other row type
		// throws ClassCastException.
		rebateId = (String) ((HashMap<?, ?>) listView
				.getItemAtPosition(position)).get("id");

		Intent intent = new Intent(activity, RebatesDetailsActivity.class);
		// The key matches the one RebatesDetailsActivity reads in onCreate.
		intent.putExtra("frebateId", rebateId);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.magnify_fade_in,
				R.anim.magnify_fade_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The static tab view on RebatesListActivity is asked first, and the page closes only if
		// that view doesn't handle the press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& !RebatesListActivity.expandTabView.handleBackPress()) {
			activity.finish();
			activity.overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		// Always reports the key as unhandled and never calls super.
		return false;
	}
}
