/*
 * Screen where a member spends experience points on one of two exchange items. When a network is
 * present, both onCreate and onResume read the stored member through MemberDao. That member fills
 * memberId, avatarUrl, exp and the experience view, and then message 0 is posted to
 * messageHandler. When no member is stored, the portrait becomes a login trigger instead. The
 * listeners, handler and HTTP callbacks are separate classes that receive this activity and use
 * its package-private fields and final methods, such as exchangeShareEquipment,
 * exchangeScoreEquipment and loadMemberInfo.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.imagecache.AvatarImageLoader;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.CircularImage;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.NetworkUtils;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.Map;

public class BuyEquipmentActivity extends Activity {
	private ImageView backButton;
	CircularImage headImage;
	private Button propNoneButton;
	private Button propTwoButton;
	private TextView propExpView;
	/**
	 * exchangeShareEquipment sends whatever text this view shows as buyExp, so this text is the
	 * amount charged for the first item.
	 */
	TextView propExpNoneView;// 经验值
	TextView propExpTwoView;
	ImageView propNoneImage; 
	ImageView propTwoImage; 
	TextView propCountNoneView;
	TextView propCountTwoView;
	MemberDao session;
	FormFields userInfo;
	String memberId;//当前会员Id号
	String avatarUrl;//头像
	/**
	 * Integer.valueOf throws NumberFormatException when the stored experience is not a plain
	 * decimal integer, which would stop loadUserInfo before message 0 is posted.
	 */
	int exp;//经验值
	Map extraParams;
	int screenWidth;
	CustomDialog exchangeDialog;
	AvatarImageLoader avatarImageLoader;
	Button dialogConfirmButton = null;
	Button dialogCancelButton = null;
	ImageView dialogExpImage = null;
	TextView dialogContentText = null;
	TextView dialogConsumeText = null;
	boolean flag = true;
	/**
	 * 页面初始化
	 */
	private void initViews() { 
		// Must run after setContentView, because findViewById only searches the inflated layout
		// and returns null before it.
		backButton = (ImageView)findViewById(R.id.back_btn); 
		headImage = (CircularImage)findViewById(R.id.iv_head_picture);		
		propExpView = (TextView)findViewById(R.id.tv_prop_exp);
		propExpNoneView = (TextView)findViewById(R.id.tv_prop_exp_none);
		propExpTwoView = (TextView)findViewById(R.id.tv_prop_exp_two);
		propNoneButton = (Button)findViewById(R.id.btn_prop_none);
		propTwoButton = (Button)findViewById(R.id.btn_prop_two);
		propCountNoneView = (TextView)findViewById(R.id.tv_prop_count_none);
		propCountTwoView = (TextView)findViewById(R.id.tv_prop_count_two);
		propNoneImage =  (ImageView)findViewById(R.id.img_prop_none);
		propTwoImage = (ImageView)findViewById(R.id.img_prop_two);
	}
	/*
	 * 弹出兑换窗口
	 */
	final void showExchangeDialog(int gravity, Button confirmButton, Button cancelButton, ImageView expImage, TextView contentText, TextView consumeText,
			int width, int layoutRes, int animStyle){
		// Only width, layoutRes, gravity and animStyle reach CustomDialog.create. The new dialog
		// replaces any earlier reference held in exchangeDialog.
		exchangeDialog = CustomDialog.create(this, width, layoutRes, gravity, animStyle);
		exchangeDialog.show();
	}
	/**
	 * 加载用户信息
	 */
	final void loadUserInfo(){
		// Runs on every networked onCreate and onResume, so the member is read afresh each time
		// the screen returns to the front.
		session = new MemberDao(this);
		userInfo = session.getMember();
		if(userInfo != null){
			memberId = userInfo.getMemberId();
			// The portrait path from the member record is relative, so the server host is put in
			// front of it.
			avatarUrl = "http://app.example" + userInfo.getPortraitUrl();
			propExpView.setText(userInfo.getMemberExperience());
			exp = Integer.valueOf(userInfo.getMemberExperience());
			// The member fields are assigned before message 0 is posted, so whatever
			// BuyEquipmentHandler does with it sees the current member.
			messageHandler.sendEmptyMessage(0);
		}
		else{
			headImage.setImageResource(R.drawable.default_portrait_image);
			propExpView.setText("未登陆");
			// With no member stored, tapping the portrait is handed to
			// BuyEquipmentLoginClickListener.
			headImage.setOnClickListener(new BuyEquipmentLoginClickListener(this));
		}
	}
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new BuyEquipmentCloseClickListener(this));
		//兑换分享装备
		propNoneButton.setOnClickListener(new BuyEquipmentExchangeClickListener(this));
		//兑换积分装备
		propTwoButton.setOnClickListener(new ExchangeClickListener(this));
	}
	/**
	 * 兑换分享装备
	 */
	final void exchangeShareEquipment(){
		// The loading dialog is shown before the request goes out, and nothing in this method
		// hides it again. Both exchange methods send memberId and a buyExp amount read from view
		// text.
		LoadingDialog.showLoading(BuyEquipmentActivity.this, "正在兑换装备中，请稍候...");
		HttpRequest request = new HttpRequest(BuyEquipmentActivity.this);
		request.addParam("memberId", memberId);
		request.addParam("buyExp", propExpNoneView.getText().toString());
		request.addParam("shareTimeOneDay", String.valueOf(1));
		request.request("http://app.example/app/index_updateshareTimeOneDay.do", "post", 
				new BuyEquipmentCallback(BuyEquipmentActivity.this));
	}
	/**
	 * 兑换积分装备
	 */
	final void exchangeScoreEquipment(){
		LoadingDialog.showLoading(BuyEquipmentActivity.this, "正在兑换装备中，请稍候...");
		HttpRequest request = new HttpRequest(BuyEquipmentActivity.this);
		request.addParam("memberId", memberId);
		request.addParam("buyExp", propExpTwoView.getText().toString());
		// The score item always sends maxScoreOneDay as 500, while the share item always sends
		// shareTimeOneDay as 1.
		request.addParam("maxScoreOneDay", String.valueOf(500));
		request.request("http://app.example/app/index_updatemaxScoreOneDay.do", "post", 
				new BuyEquipmentResultCallback(this));
	}
	/**
	 * 加载个人信息
	 */
	final void loadMemberInfo(){
		// memberId is appended to the query without encoding. If no member was loaded, memberId is
		// null and the query carries the text null.
		HttpRequest request = new HttpRequest(this);
		request.request("http://app.example/app/index_selectMemberInfoById.do?memberId=" + memberId, "get", 
				new ExperienceLoadCallback(BuyEquipmentActivity.this));

	}
	Handler messageHandler = new BuyEquipmentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onCreate binds views and listeners first, then measures the screen. It loads the member
		// only when NetworkUtils.getNetworkType is not 0; otherwise the views keep their layout
		// defaults.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_equipment);
		initViews();
		//绑定监听器
		bindListeners();
		//取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
        Rect frame = new Rect();    
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);     
        // Full display width in pixels, kept in a package-private field for the other classes that
        // use this activity.
        screenWidth = dm.widthPixels;
      //如果网络连接OK
      		if(NetworkUtils.getNetworkType(this) != 0){
      			//加载用户信息
      			loadUserInfo();
      		}	
	}
	/**
	 * 监听按键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back event finishes with the shrink animation, and held-key repeats are
		// ignored. The event is still passed to super either way.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		// On first launch onCreate and onResume both run, so the member is read and message 0 is
		// posted twice.
		super.onResume();
		//如果网络连接OK
		if(NetworkUtils.getNetworkType(this) != 0){
			//加载用户信息
			loadUserInfo();
		}	
	}
}
