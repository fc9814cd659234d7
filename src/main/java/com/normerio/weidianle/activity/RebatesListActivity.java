/*
 * Shows a paged, pull-to-refresh list of rebate offers that can be filtered by product category
 * and ordered by a sort value picked from two drop-down tabs of an ExpandTabView. onCreate wires
 * the views, tabs and listeners, then fetches the first page. The tab select listeners lead to
 * onCategorySelected and onSortSelected, which reset pageIndex to 1 and refetch with the new
 * productType or sortCriteria. Every fetch goes through loadRebates, whose reply is handed to
 * RebatesListResponseCallback; the handler, list and paging fields are package-visible so those
 * helper classes can share them.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.view.ExpandTabView;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RebatesListActivity extends Activity {
	private ImageView backButton;
	RefreshListView listView;
	com.normerio.weidianle.adapter.RebatesAdapter rebatesAdapter;
	/**
	 * Cleared whenever paging restarts at page 1, so rows from an old filter or sort never mix
	 * with new ones.
	 */
	List rebateList = new ArrayList();
	Handler handler = new RebatesListHandler(this);
	/**
	 * One-based page number sent as pagec; page 1 also makes loadRebates clear the rows and show
	 * the loading dialog.
	 */
	int pageIndex = 1;
	/**
	 * Rows per page, sent as tiaoc.
	 */
	private int pageSize = 10;
	int totalCount = 0;
	LinearLayout emptyView;
	TextView emptyText;
	String rebateId;
	/**
	 * An empty string means no category filter; otherwise it holds the title of the chosen
	 * category.
	 */
	private String productType = "";
	boolean showNetworkToast = true;
	private String sortCriteria;
	/**
	 * Static, so it is shared by every instance of the activity and reached through the class name
	 * in the select handlers.
	 */
	public static ExpandTabView expandTabView;
	private ArrayList tabViews;
	com.normerio.weidianle.view.CategoryTabView categoryTab;
	com.normerio.weidianle.view.SortTabView sortTab;
	private ImageView searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebates_list);
		initViews();
		initTabs();
		initTabListeners();
		initListListeners();
		loadRebates();
	}

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.back_btn);
		this.expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		this.categoryTab = new com.normerio.weidianle.view.CategoryTabView(
				RebatesListActivity.this, "001");
		this.sortTab = new com.normerio.weidianle.view.SortTabView(this);
		this.listView = (RefreshListView) this
				.findViewById(R.id.listview_rebates);
		this.emptyView = (LinearLayout) this.findViewById(R.id.ly_empty_view);
		this.emptyText = (TextView) this.findViewById(R.id.tv_empty);
		this.searchButton = (ImageView) this.findViewById(R.id.iv_search);
	}

	/**
	 * Runs when a category is picked and acts only if the view is one of this activity's tabs. It
	 * maps the all-categories title to an empty productType, so the request carries no filter,
	 * then drops the old rows and refetches page 1.
	 */
	final void onCategorySelected(View showView, String showText) {
		RebatesListActivity.expandTabView.closePopup();
		int position = indexOfTab(showView);
		if (position >= 0) {
			RebatesListActivity.expandTabView.setTitle(showText, position);
			if ("全部分类".equals(showText))
				this.productType = "";
			else {
				this.productType = showText;
			}

			if (this.rebateList != null)
				this.rebateList.clear();
			this.pageIndex = 1;
			this.loadRebates();
		}
	}

	/**
	 * Unlike a category pick, choosing the sort title already shown returns early with no reload.
	 * Only the values "1" and "2" change sortCriteria; any other value keeps the previous
	 * criterion while the list is still cleared and reloaded.
	 */
	final void onSortSelected(View showView, String showText, String value) {
		RebatesListActivity.expandTabView.closePopup();
		int position = indexOfTab(showView);
		if (position >= 0) {
			if (RebatesListActivity.expandTabView.getTitle(position)
					.equals(showText))
				return;
			RebatesListActivity.expandTabView.setTitle(showText, position);
			if (this.rebateList != null)
				this.rebateList.clear();
			if ("1".equals(value)) {
				this.sortCriteria = "1";
			}
			if ("2".equals(value)) {
				this.sortCriteria = "2";
			}
			this.pageIndex = 1;
			this.loadRebates();
		}
	}

	/**
	 * The order of additions fixes the tab indices: category is 0 and sort is 1, which indexOfTab
	 * and setTitle rely on. The titles passed to setValue are then overwritten by each tab's own
	 * getShowText.
	 */
	private void initTabs() {
		// 初始化View
		this.tabViews = new ArrayList();
		this.tabViews.add(this.categoryTab);
		this.tabViews.add(this.sortTab);
		ArrayList mTextArray = new ArrayList();
		mTextArray.add("全部分类");
		mTextArray.add("销量");
		expandTabView.setValue(mTextArray, tabViews);
		expandTabView.setTitle(this.categoryTab.getShowText(), 0);
		expandTabView.setTitle(this.sortTab.getShowText(), 1);
	}

	/**
	 * Matches by identity; -1 means the view is not a tab here, and both select handlers then
	 * ignore the selection.
	 */
	private int indexOfTab(View showView) {
		for (int i = 0; i < tabViews.size(); i++)
			if (tabViews.get(i) == showView)
				return i;

		return -1;
	}

	private void initTabListeners() {
		this.searchButton
				.setOnClickListener(new RebatesListSearchClickListener(this));
		this.categoryTab
				.setOnSelectListener(new RebatesListLeftSelectListener(this));
		this.sortTab
				.setOnSelectListener(new RebatesListMiddleSelectListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat from a held key. A back press first closes an
		// open popup, and only when closePopup reports nothing to close does the activity finish
		// with the shrink animation. The method always returns false, so the event is reported as
		// unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!expandTabView.closePopup()) {
				finish();
				overridePendingTransition(R.anim.shrink_fade_in,
						R.anim.shrink_fade_out);
			}
		}
		return false;
	}

	private void initListListeners() {
		this.backButton.setOnClickListener(new RebatesListBackClickListener(
				this));
		this.listView
				.setOnRefreshListener(new RebatesListRefreshListener(this));
		this.listView.setOnLoadListener(new RebatesListLoadMoreListener(this));
		this.listView
				.setOnItemClickListener(new RebatesListItemClickListener(this));
	}

	/**
	 * Builds the query from productType, sortCriteria, pageIndex and pageSize. For example, the
	 * second page with no category filter sends an empty productType with pagec=2 and tiaoc=10.
	 * The dialog shows only for page 1, so load-more requests do not block the screen.
	 */
	final void loadRebates() {
		if (this.pageIndex == 1 && this.rebateList.size() > 0)
			this.rebateList.clear();
		if (this.pageIndex == 1)
			LoadingDialog.showLoading(this, "加载中，请稍候...");
		com.normerio.weidianle.tool.HttpRequest request = new com.normerio.weidianle.tool.HttpRequest(
				this);
		request.request(
				"http://api.shop.example/app/index_selectByproductTypeFrebateActivity.do?"
						+ "productType=" + this.productType + "&sortCriteria="
						+ this.sortCriteria + "&pagec="
						+ String.valueOf(this.pageIndex) + "&tiaoc="
						+ String.valueOf(this.pageSize), "get",
				new RebatesListResponseCallback(this));
	}

	@Override
	public void onBackPressed() {
		// Same popup-first rule as onKeyDown, but with no custom animation.
		if (!expandTabView.closePopup())
			finish();
	}
}
