/*
 * Shows the stored member's invite code and a list fetched for it. onCreate inflates the layout;
 * initViews reads the member through MemberDao and writes the code into a label; loadInviteCode
 * posts that code with a loading dialog; bindListeners wires the back, copy and share buttons. A
 * MediaPlayer is created last and replayed through playSound. The handler, share dialog and
 * platform API fields are package-private for the listeners and callbacks that receive this
 * activity.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.ShareDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class LeagueActivity extends Activity implements AdapterView.OnItemClickListener{

	private ImageView backButton;
	ListView listView;
	RelativeLayout rowOne;
	RelativeLayout rowTwo;
	RelativeLayout rowThree;
	RelativeLayout rowFour;
	List items = new ArrayList();
	LinearLayout emptyView;
	TextView emptyText;
	
	boolean firstLoad = true;
	String inviteCode;
	private ScrollView scrollView;
	private TextView inviteCodeText;
	private Button copyButton;
	private Button shareButton;
	Handler handler = new LeagueHandler(this);
	private MediaPlayer player;
	ShareDialog shareDialog;
	IWXAPI wxApi;
	Tencent tencent;
	private MemberDao userStore;
	private FormFields currentUser;
	
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.league_scrollView);
		scrollView.smoothScrollTo(0, 0);   // 滚动条到顶部 
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		inviteCodeText = (TextView) findViewById(R.id.leagyt_InviteCode);
		copyButton = (Button) findViewById(R.id.leagut_cop_botton);
		shareButton = (Button) findViewById(R.id.leaguet_share_imageBtn);
		 
		emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		listView = (ListView) findViewById(R.id.listview_league);
				
		// The label is set only when a member is stored; otherwise it keeps its layout text and
		// inviteCode stays null.
		if (loadUser()) {
			inviteCodeText.setText("邀请码：" + inviteCode);
		}
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new LeagueCloseListener(this));
		copyButton.setOnClickListener(new LeagueCopyCodeListener(this));
		shareButton.setOnClickListener(new LeagueShareSetupListener(this));
	}
	
	/**
	 * MediaPlayer needs prepare after stop before it can start again, so each call stops,
	 * re-prepares and restarts. Any exception is caught and dropped, so a failed playback never
	 * reaches the caller.
	 */
	final void playSound(){
		try {
			if (player != null) {

				player.stop();
			}
			player.prepare();
			player.start();
		} catch (Exception e) {
		}
	}
	/**
	 * Posts inviteCode, which is null when loadUser found no member; the result goes to
	 * LeagueListCallback.
	 */
	private void loadInviteCode(){
		HttpRequest httpRequest = new HttpRequest(this);
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		//添加表单数据
		httpRequest.addParam("inviteCode", inviteCode);
		httpRequest.request("http://api.example/app/index_findMasterLeague.do",
				"post", new LeagueListCallback(this));
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}
	
	/**
	 * Returns true and fills inviteCode only when MemberDao yields a member; userStore and
	 * currentUser are kept either way.
	 */
	private boolean loadUser(){
		boolean tmp = false;
		userStore = new MemberDao(this);
		currentUser = userStore.getMember();
		
		if (currentUser != null) {
			inviteCode = currentUser.getInviteCode();
			tmp = true;
		}
		return tmp;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league);
		initViews();
		// Runs after initViews so inviteCode has already been read from the stored member.
		loadInviteCode();
		bindListeners();
		// The player is created after the request starts, so playSound has no player until this
		// line runs.
		player = MediaPlayer.create(this, R.raw.share_sucess);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
			}
		return super.onKeyDown(keyCode, event);
	
	}
}
