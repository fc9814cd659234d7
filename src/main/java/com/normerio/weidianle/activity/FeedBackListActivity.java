/*
 * Paged list of the member's feedback. loadFeedBacks requests page number page, with pageSize
 * rows, through a GET query. FeedBackListCallback and FeedBackListHandler receive the activity and
 * can fill items, adapter and the list or empty view. The refresh, load-more and item-click
 * listeners also receive the activity and can change page and call loadFeedBacks again. The add
 * text opens FeedBackActivity.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.adapter.FeedbackAdapter;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.model.NoteItem;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的意见反馈显示集合
 *
 */
public class FeedBackListActivity extends Activity implements View.OnClickListener{
	private ImageView backButton;//返回按钮
	private TextView addFeedBackView;//添加意见反馈
	FeedbackAdapter adapter;//反馈意见列表适配器
	RefreshListView listView;//列表视图
	LinearLayout emptyView;
	TextView emptyText;
	private MemberDao session;//会话
	private String userId;//当前会员标识
	NoteItem feedBackItem;
	List items = new ArrayList();//意见反馈列表
	/**
	 * Page numbers start at 1, and page 1 means a fresh load: the old items are cleared and a
	 * loading dialog is shown.
	 */
	int page = 1;//支持分页
	private int pageSize = 10;//每页size
	boolean showNetworkToast = true;
	/**
	 * 得出当前登陆会员Id
	 */
	private void loadUserId(){
		session = new MemberDao(this);
		FormFields userInfo =  session.getMember();
		if(userInfo != null){
			userId = userInfo.getMemberId();
		}
		else{
			userId = null;
		}
	}
	/**
	 * 初始化页面相关组件
	 */
	public void initViews(){
		backButton = (ImageView)findViewById(R.id.back_btn);
		addFeedBackView = (TextView)findViewById(R.id.tv_add_feed_back);
		listView = (RefreshListView)findViewById(R.id.listview_feed_back);
		emptyView = (LinearLayout)findViewById(R.id.ly_empty_view);
		emptyText = (TextView)findViewById(R.id.tv_empty);
	}
	/**
	 * 绑定监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(this);
		addFeedBackView.setOnClickListener(this);
		listView.setOnRefreshListener(new FeedBackRefreshListener(this));
		listView.setOnLoadListener(new FeedBackLoadMoreListener(this));
		listView.setOnItemClickListener(new FeedBackItemClickListener(this));
	}
	/**
	 * 加载反馈意见列表
	 */
	public void loadFeedBacks(){
		// Items are emptied only for page 1. For page 2 the first page's entries are kept in the
		// list.
		if(page == 1 && items.size() > 0)
			items.clear();
		HttpRequest request = new HttpRequest(this);
		if(page == 1)
			LoadingDialog.showLoading(this, "加载中，请稍候...");
		// page and pageSize are sent as pagec and tiaoc, so page 3 gives pagec=3&tiaoc=10. A null
		// userId is sent as the text null.
		request.request("http://app.example/app/index_selectCommentsBymemberId.do?memberId=" + userId + "&pagec=" + String.valueOf(page)
				+ "&tiaoc=" + String.valueOf(pageSize) , "get", new FeedBackListCallback(this));
	}
	/**
	 * 处理消息Handler
	 */
	Handler handler = new FeedBackListHandler(this);
	/**
	 * 设置监听器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
				break;
			case R.id.tv_add_feed_back:
				// This list stays underneath FeedBackActivity, and nothing in this class reloads
				// it when it returns to the front.
				startActivity(new Intent(this, FeedBackActivity.class));
				overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back_list);
		//初始化相关页面组件
		initViews();
		//得到当前会员的Id
		loadUserId();
		//绑定监听器
		bindListeners();
		//加载反馈意见列表
		loadFeedBacks();
	}
	/**
	 * 监听按键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first back press finishes with the shrink animation. The event still reaches super.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
