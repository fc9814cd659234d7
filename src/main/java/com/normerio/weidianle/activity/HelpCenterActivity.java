/*
 * Shows the help center screen and sends taps on its back button and two entry rows through a
 * single onClick that switches on the view id. onCreate must set the layout before initViews looks
 * up the views, and bindListeners runs last, once those fields are set. The back button and the
 * hardware back key both finish with the shrink fade. The entry rows open NoviceActivity or
 * TermsServiceActivity with the magnify fade and leave this screen on the back stack.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normerio.weidianle.R;

/**
 * 帮助中心：新手必读、用户协议
 */
public class HelpCenterActivity extends Activity implements View.OnClickListener {
	private ImageView backButton;
	private LinearLayout noviceLayout;
	private LinearLayout termsLayout;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		noviceLayout = (LinearLayout) findViewById(R.id.llyt_help_novice);
		termsLayout = (LinearLayout) findViewById(R.id.llyt_help_terms);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		noviceLayout.setOnClickListener(this);
		termsLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls to default and is ignored.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
			break;
		case R.id.llyt_help_novice:
			startActivity(new Intent(this, NoviceActivity.class));
			overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
			break;
		case R.id.llyt_help_terms:
			startActivity(new Intent(this, TermsServiceActivity.class));
			overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		initViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount() == 0 stops a held key from finishing again. The event is still passed
		// to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
