/*
 * Searches share activities by name within the city and district passed by the launching screen,
 * and opens the detail screen for a tapped result. onCreate finds the views, reads the "district"
 * and "city" extras (both "" when there are no extras) and wires the listeners. A search clears
 * the results and the list's adapter, shows a loading dialog and sends a GET whose reply goes to
 * ShareSearchResponseCallback. results, activityAdapter, errorMessage and the handler are
 * package-private, so same-package code given this activity can reach them.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpreadListAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private ClearEditText searchInput;
	private Button searchButton;

	private ImageView backButton;
	
	ListView activityList;
	SpreadListAdapter activityAdapter;
	
	private String city;
	private String district;
	private String activityId;
  
	List results = new ArrayList();
	boolean showNetworkToast = true;
	String errorMessage;
	Activity activity;
	

	private void initViews()
	{
		activity = this;
		backButton = (ImageView) findViewById(R.id.iv_back);
		searchInput = (ClearEditText) findViewById(R.id.cet_search_content);
		searchButton = (Button) findViewById(R.id.btn_search);
		activityList = (ListView) findViewById(R.id.lv_activity);
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		activityList.setOnItemClickListener(this);
	}
	
	private void requestActivities()
	{
		HttpRequest client = new HttpRequest(activity);
		String url = "http://w.app.example/app/index_searchShareActivities.do";
		// The keyword is sent untrimmed, as typed.
		client.addParam("searchContent", searchInput.getText().toString());
		client.addParam("zone", district);
		client.addParam("city", city);
		// Old rows are dropped and the adapter detached before the request, so stale results are
		// not shown while the reply is pending.
		results.clear();
		activityList.setAdapter(null);
		LoadingDialog.showLoading(activity, "请稍后...");
		client.request(url, "get", new ShareSearchResponseCallback(this));
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.iv_back:
				finish();
				overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
				break;
			case R.id.btn_search:
				// Only exactly empty text is rejected, so text of only spaces is still searched.
				if ("".equals(searchInput.getText().toString()))
				{
					ToastUtil.showToast(activity, "请输入活动名称进行搜索");
					
				}
				else
				{
					requestActivities();
				}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_search);

		initViews();
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// A bundle that lacks these keys leaves them null rather than "".
			district = extras.getString("district");
			city = extras.getString("city");
		}
		else
		{
			district = "";
			city = "";
		}
		bindListeners();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows are HashMaps holding "id" and "pictureUrl"; the id is passed on under the key
		// "fpopularizeId".
		HashMap item = (HashMap) activityList.getItemAtPosition(position);
		activityId = (String) item.get("id");

		Intent intent = new Intent(activity, SpreadDetilsActivity.class);
		intent.putExtra("fpopularizeId", activityId);
		intent.putExtra("pictureUrl", (String) item.get("pictureUrl"));
		startActivity(intent);
		overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// This screen has no filter of its own, so back closes it.
			activity.finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		// Returns false for every key without calling super.
		return false;
	}
	
	Handler handler = new ShareSearchHandler(this);
}
