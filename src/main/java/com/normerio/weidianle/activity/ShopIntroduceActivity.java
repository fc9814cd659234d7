/*
 * Loads a shop's description and shows it in a WebView. onCreate sets the layout, finds the
 * WebView and reads "shopId" from the extras, and then loadDescription shows a loading dialog and
 * sends a GET keyed by that id. The reply goes to ShopIntroduceResponseCallback, and describeView,
 * info and the handler are package-private so same-package code given this activity can use them.
 * Back finishes with the shrink animation.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.Map;

public class ShopIntroduceActivity extends Activity implements View.OnClickListener
{
	Map info;
	private String shopId;
	boolean showNetworkToast = true;

	private Bundle args;

	WebView describeView;

	public void initViews()
	{
		describeView = (WebView) findViewById(R.id.shop_describe);
	}

	Handler handler = new ShopIntroduceHandler(this);

	public void loadDescription()
	{
		HttpRequest client = new HttpRequest(this);
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		// shopId is concatenated into the query, so a null id is sent as the text "null".
		client.request("http://w.app.example/app/index_selectByidShopDescribe.do?shopId=" 
		+ shopId, "get", new ShopIntroduceResponseCallback(this));
	}

	@Override
	public void onClick(View v)
	{
		// Finishes only for back_btn; any other view id is ignored.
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

		setContentView(R.layout.activity_shop_introduce);
		initViews();

		args = this.getIntent().getExtras();
		// Must be read before loadDescription, which builds its query from it.
		shopId = args.getString("shopId");

		loadDescription();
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
