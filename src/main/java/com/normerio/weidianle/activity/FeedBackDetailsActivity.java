/*
 * Read-only view of one feedback entry and its reply, filled entirely from the intent extras
 * createTime, content and replyContent. No network call is made.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 意见反馈详情
 */
public class FeedBackDetailsActivity extends Activity implements View.OnClickListener {
	private ImageView backButton;
	public TextView tvTime;//时间
	public TextView tvComments;//提交意见内容
	public TextView tvReplyContent;//回复意见内容
	private Bundle extras;

	/**
	 * 初始化相关控件
	 */
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvComments = (TextView) findViewById(R.id.tv_comments);
		tvReplyContent = (TextView) findViewById(R.id.tv_reply_content);
		// extras must be assigned before initViews runs, and onCreate does that. An intent without
		// extras leaves extras null, and these getString calls then throw NullPointerException.
		tvTime.setText(extras.getString("createTime"));
		tvComments.setText(extras.getString("content"));
		// Only an exact empty string shows the not-yet-replied text. A missing replyContent key
		// gives null, and setText(null) leaves the reply view blank.
		if("".equals(extras.getString("replyContent"))){
			tvReplyContent.setText("暂未回复");
		}
		else{
			tvReplyContent.setText(extras.getString("replyContent"));
		}
	}
	
	/**
	 * 绑定监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only back_btn is wired to this listener, so any other id falls to default.
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back_details);
		//取意见反馈详情
		extras = getIntent().getExtras();
		//初始化相关组件
		initViews();
		//绑定监听器
		bindListeners();
	}
	
	/**
	 * 监听按键返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The first back press finishes with the shrink animation. The event is still passed to
		// super.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
