/*
 * Shows the about screen. onCreate inflates the layout, finds the back button, version label and
 * website label, and makes the website text's web URLs clickable and underlined. It then wires the
 * back button, reads the version name through AppVersionInfo and shows it after "小铺" in the
 * version label.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.information.AppVersionInfo;

/**
 * Class: AboutUsActivity
 *
 * Remark: 关于页
 */
public class AboutUsActivity extends Activity {
	// 返回
	private ImageView backButton;

	// 当前版本号
	private TextView versionNameView;
	private TextView websiteView;

	// 版本名称
	private String versionName;

	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_btn);
		versionNameView = (TextView)findViewById(R.id.version_Name);
		websiteView = (TextView)findViewById(R.id.website);
		// Linkify turns each web URL in the current text into a clickable span, so websiteView
		// must already be looked up here.
		Linkify.addLinks(websiteView, Linkify.WEB_URLS);
		websiteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void bindListeners(){
		backButton.setOnClickListener(new AboutUsFinishListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initViews();
		bindListeners();
		try {
			versionName = AppVersionInfo.getVersionName(this);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup is only logged, and the version label below is set either
			// way.
			e.printStackTrace();
		}

		versionNameView.setText(Html.fromHtml("小铺" + versionName));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 acts on the first key-down only, so holding back does not call
		// finish again. The event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
