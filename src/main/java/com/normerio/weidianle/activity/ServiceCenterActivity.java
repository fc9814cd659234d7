/*
 * Shows the service centre that has joined for the user's saved area. onCreate reads province,
 * city and district from the "location_city" preferences. initViews then shows them as the area
 * line, and loadJoinedArea puts them in the query string. The GET reply goes to
 * ServiceCenterInfoCallback, and the TextViews and info map are package-private so that it and
 * ServiceCenterHandler can fill them. The back button and back key both finish with the shrink
 * animation.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.Map;

public class ServiceCenterActivity extends Activity implements
		View.OnClickListener
{
	TextView nameText;
	TextView telephoneText;
	TextView emailText;
	TextView joinedAddrText;

	private TextView areaText;

	private ImageView backButton;

	Map info;
	
	private String province;
	private String city;
	private String district;
	
	boolean showNetworkToast = true;

	private void loadLocation()
	{
		SharedPreferences pref = getSharedPreferences("location_city", MODE_PRIVATE);
		// Each missing key reads as "", so an unsaved location gives empty query values and an
		// area line of only separators.
		province = pref.getString("province", "");
		city = pref.getString("city", "");
		district = pref.getString("district", "");
	}
	
	@SuppressWarnings("deprecation")
	public void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_btn);
		areaText = (TextView) findViewById(R.id.tv_area);
		nameText = (TextView) findViewById(R.id.tv_name);
		telephoneText = (TextView) findViewById(R.id.tv_telephone);
		emailText = (TextView) findViewById(R.id.tv_email);
		joinedAddrText = (TextView) findViewById(R.id.tv_joined_addr);
		// The &nbsp; entities become non-breaking spaces through Html.fromHtml; for example,
		// "A&nbsp;B&nbsp;C" shows the three names on one unbroken line. The single-argument
		// fromHtml is deprecated, hence the suppression.
		areaText.setText(Html.fromHtml(province + "&nbsp;" + city + "&nbsp;" + district));

	}
	
	/**
	 * 按钮点击事件
	 */
	public void bindListeners()
	{
		backButton.setOnClickListener(this);
	}
	
	public void loadJoinedArea()
	{
		HttpRequest client = new HttpRequest(this);
		// The three names come from loadLocation, so it must run before this method.
		String url = "http://w.app.example/app/index_selectAreaJoined.do?provinceName=" + province + "&cityName=" + city + "&zoneName=" + district;
		// Shown before the request starts; this class never dismisses it.
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		client.request(url, "get", new ServiceCenterInfoCallback(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_center);
		// Must precede initViews and loadJoinedArea, which both read the location fields.
		loadLocation();
		initViews();

		bindListeners();
		loadJoinedArea();

	}

	Handler handler = new ServiceCenterHandler(this);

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
