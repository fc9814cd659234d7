/*
 * Settings screen in which each row has its own listener class holding this activity: back,
 * feedback, clear cache, delivery guide, check updates, about us and customer phone. checkVersion
 * sends a GET for the latest version to SettingVersionCallback, and SettingVersionHandler is built
 * with this activity. showUpdateDialog shows a custom dialog whose two buttons get listeners that
 * hold both the activity and the dialog. Several members are package-private or public, so those
 * same-package classes can reach them.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.imagecache.DiskImageCache;
import com.normerio.weidianle.tool.HttpRequest;

public class SettingActivity extends Activity
{
	private LinearLayout feedbackLayout;
	private LinearLayout clearCacheLayout;
	private LinearLayout deliveryGuideLayout;
	private LinearLayout checkUpdatesLayout;
	private LinearLayout aboutUsLayout;
	private RelativeLayout phoneLayout;

	private ImageView backButton;

	String versionText;
	public DiskImageCache cacheManager;
	MemberDao accountManager;

	/**
	 * Package-private so the listener and handler classes given this activity can call it.
	 */
	final void showUpdateDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() runs first so the dialog's window exists; the custom layout then replaces its
		// content, and both buttons are looked up in that layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_show);
		Button positiveButton = (Button) window
				.findViewById(R.id.exit_btn_ok);
		// Both button listeners receive the dialog as well as the activity, so either one can act
		// on it.
		positiveButton.setOnClickListener(new SettingDownloadClickListener(this, dialog));

		Button cancelButton = (Button) window
				.findViewById(R.id.exit_btn_cancel);
		cancelButton.setOnClickListener(new SettingDialogCancelListener(this, dialog));
	}

	/**
	 * 初始化所有控件
	 */
	private void initViews()
	{

		clearCacheLayout = (LinearLayout) findViewById(R.id.llyt_clear_cache);
		checkUpdatesLayout = (LinearLayout) findViewById(R.id.llyt_check_updates);
		aboutUsLayout = (LinearLayout) findViewById(R.id.llyt_about_us);
		deliveryGuideLayout = (LinearLayout) findViewById(R.id.llyt_delivery_guide);
		feedbackLayout = (LinearLayout) findViewById(R.id.llyt_feed_back);
		phoneLayout = (RelativeLayout) findViewById(R.id.llyt_customer_phone);

		backButton = (ImageView) findViewById(R.id.back_btn);

	}

	/**
	 * 为所有控件设置监听器
	 */
	private void bindListeners()
	{
		backButton.setOnClickListener(new SettingBackClickListener(this));
		feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
		deliveryGuideLayout.setOnClickListener(new GuidelinesClickListener(this));
		checkUpdatesLayout.setOnClickListener(new SettingCheckUpdatesClickListener(this));
		aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));
		phoneLayout.setOnClickListener(new CustomerPhoneClickListener(this));

	}

	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	Handler handler = new SettingVersionHandler(this);
	
	/**
	 * Sends no parameters; the reply is handled by SettingVersionCallback, which is given this
	 * activity.
	 */
	final void checkVersion()
	{
		HttpRequest request = new HttpRequest(this);
		String url = "http://w.app.example/app/index_selectNewVersion.do";
		request.request(url, "get", new SettingVersionCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_setting);
		super.onCreate(savedInstanceState);
		initViews();
		// Listeners need the views, so initViews must run first.
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
