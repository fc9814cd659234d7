/*
 * Form for sending feedback text. onCreate stores the screen width, finds the views, reads the
 * logged-in member id into userId and attaches the back and submit listeners. showRetryDialog
 * builds a CustomDialog showing a message. It relabels the confirm button, and gives both buttons
 * listeners that receive this activity.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.view.CustomDialog;

/**
 * 意见反馈
 */
public class FeedBackActivity extends Activity {
	private ImageView backButton;
	private Button sendButton;
	EditText contentEdit;//意见内容
	private MemberDao session;
	String userId;
	CustomDialog dialog;
	int screenWidth;

	/**
	 * 初始化页面控件
	 */
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.back_btn);
		sendButton = (Button)findViewById(R.id.btn_send);
		contentEdit = (EditText)findViewById(R.id.edt_content);
	}
	/**
	 * 显示提示对话框
	 * @param message 具体需要显示的信息
	 */
	final void showRetryDialog(String message, int gravity, Button btn_a, Button btn_b, 
			int width, int layoutRes, int textId, int animStyle){
		// layoutRes must contain the view textId plus btnConfirm and btnCancle. Otherwise
		// findViewById returns null and the following setText or setOnClickListener throws
		// NullPointerException. The new dialog replaces the reference in the dialog field.
		dialog = CustomDialog.create(FeedBackActivity.this, width, layoutRes, gravity, animStyle);
		TextView tv = (TextView)dialog.findViewById(textId);
		tv.setText(message);
		Button btnConfirm = (Button)dialog.findViewById(R.id.btnConfirm); 
		// The confirm label is fixed whatever message is shown.
		btnConfirm.setText("请重新输入");
		Button btnCancle = (Button)dialog.findViewById(R.id.btnCancle); 
		btnConfirm.setOnClickListener(new DismissDialogFocusListener(FeedBackActivity.this));
		btnCancle.setOnClickListener(new DismissDialogListener(this));
		dialog.show(); 
	}
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new FeedBackBackListener(this));
		sendButton.setOnClickListener(new FeedBackSubmitListener(this));
	}
	/**
	 * 取得会员Id
	 */
	private void loadUserId(){
		session = new MemberDao(this);
		FormFields userInfo =  session.getMember();
		if(userInfo != null){
			userId = userInfo.getMemberId();
		}
		else{
			// userId is null whenever MemberDao has no stored member.
			userId = null;
		}
	}
	/**
	 * 处理Message系列Handler
	 */
	boolean flag = true;
	Handler handler = new FeedBackHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		//取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
        Rect frame = new Rect();    
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);     
        // Full display width in pixels, held in screenWidth for use as a dialog width.
        screenWidth = dm.widthPixels;
        //相关组件初始化
        initViews();
        //取会员Id
        loadUserId();
        //绑定监听事件
        bindListeners();
	}
	/**
	 * 监听按键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back event finishes with the shrink animation. super still receives the
		// event.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
