/*
 * Searches either products or shops by keyword and opens a detail screen for a tapped result; the
 * "fromStr" extra picks which of the two. onCreate reads the extras, then initViews shows only the
 * list for that type and bindListeners wires the clicks. The search button clears resultList and
 * posts the keyword, zone name and paging to the matching endpoint. The callback and handler are
 * both given this activity, so they can reach its package-private fields. Back, whether from the
 * button or the key, finishes with the shrink animation.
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
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener
{
	private ClearEditText searchInput;
	private Button searchButton;

	ListView productList;
	ListView shopList;

	private String shopId;
	private String productId;
	Activity activity;
	
	/**
	 * Package-private list of results; the search button clears it before each request so that a
	 * new query does not add to the old rows.
	 */
	List resultList = new ArrayList();
	/**
	 * Sent as "pagec" together with pageSize as "tiaoc"; neither is changed in this class, so each
	 * request asks for page 1 with 10 rows.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	boolean showNetworkToast = true;
	
	private String searchZone = "";
	private String zoneName = "";
	/**
	 * Bundle.getString returns null when the key is absent; with null or any other value, neither
	 * type branch matches, both lists keep their layout visibility, and a search sends no request.
	 */
	String fromType = "";
	
	private ImageView backButton;

	private void initViews()
	{
		activity = this;
		backButton = (ImageView) findViewById(R.id.iv_back);
		searchInput = (ClearEditText) findViewById(R.id.cet_search_content);
		searchButton = (Button) findViewById(R.id.btn_search);
		
		productList = (ListView) findViewById(R.id.lv_product);
		shopList = (ListView) findViewById(R.id.lv_shop);

		// Constant-first equals is null-safe, so a null fromType simply matches neither branch.
		if ("product".equals(fromType))
		{
			productList.setVisibility(View.VISIBLE);
			shopList.setVisibility(View.GONE);
		}
		else if ("shop".equals(fromType))
		{
			productList.setVisibility(View.GONE);
			shopList.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		productList.setOnItemClickListener(this);
		shopList.setOnItemClickListener(this);
	}
	
	private void requestProducts()
	{
		HttpRequest client = new HttpRequest(activity);
		String url = "http://w.app.example/app/index_selectListProduct.do";
		// Nothing in this class dismisses the dialog once the request is sent.
		LoadingDialog.showLoading(activity, "请稍后...");
		// The keyword is trimmed here, but onClick checks the untrimmed text, so input of only
		// spaces is sent as an empty string.
		client.addParam("searchContent", searchInput.getText().toString()
				.trim());
		client.addParam("zoneName", zoneName);
		client.addParam("pagec", String.valueOf(pageNo));
		client.addParam("tiaoc", String.valueOf(pageSize));
		client.request(url, "post", new SearchProductCallback(this));
	}

	private void requestShops()
	{
		HttpRequest client = new HttpRequest(activity);
		String url = "http://w.app.example/app/index_selectListShop.do";
		LoadingDialog.showLoading(activity, "请稍后...");
		client.addParam("searchContent", searchInput.getText().toString()
				.trim());
		client.addParam("zoneName", zoneName);
		client.addParam("pagec", String.valueOf(pageNo));
		client.addParam("tiaoc", String.valueOf(pageSize));
		client.request(url, "post", new SearchShopCallback(this));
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
				// Only exactly empty text is rejected; the toast replaces the request.
				if ("".equals(searchInput.getText().toString()))
				{
					ToastUtil.showToast(activity, "请输入关键字进行搜索");
					
				}
				else
				{
					// Cleared before dispatch, whichever request then runs.
					resultList.clear();
					if ("product".equals(fromType))
					{
						requestProducts();
					}
					else if ("shop".equals(fromType))
					{
						requestShops();
					}
				}
				
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		// finish() does not end onCreate, so with no extras initViews and bindListeners still run
		// with fromType left as "".
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			fromType = extras.getString("fromStr");
			
			zoneName = extras.getString("zoneName");
		}
		else
		{
			finish();
		}
		
		initViews();
		bindListeners();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		HashMap item = new HashMap();
		switch (parent.getId())
		{
			case R.id.lv_product:
				// Rows are HashMaps; product rows carry their id under "id" and shop rows under
				// "shopId", and each is cast to String.
				item = (HashMap) productList.getItemAtPosition(position);
				productId = (String) item.get("id");
				intent.setClass(activity, ProductDetailsActivity.class);
				intent.putExtra("productId", productId);
				
				break;
			case R.id.lv_shop:
				item = (HashMap) shopList.getItemAtPosition(position);
				shopId = (String) item.get("shopId");
				intent.setClass(activity, MerchantsDetailsActivity.class);
				intent.putExtra("shopId", shopId);
				break;
		}
		// Only the two lists have this listener, so one of the cases has always set the intent's
		// target.
		startActivity(intent);
		overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		// Returns false for every key without calling super; for back, the finish() above and its
		// animation are what close the screen.
		return false;
	}
	
	/**
	 * Built when the field is initialised, before onCreate, and handed this activity.
	 */
	Handler handler = new SearchResultHandler(this);
}
