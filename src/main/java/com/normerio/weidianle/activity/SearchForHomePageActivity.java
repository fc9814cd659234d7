/*
 * Product search opened from the home page, with keyword suggestions in an autocomplete box.
 * onCreate finds the views, fetches the suggestion list with a parameterless GET, and attaches
 * listeners that are separate classes holding this activity. search posts the keyword, page number
 * and page size, and the reply goes to HomeSearchProductCallback. The package-private fields, such
 * as products, total, pageNo and the two adapters, are left for those callbacks, listeners and the
 * handler to read and update.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ProductListAdapter;
import com.normerio.weidianle.tool.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchForHomePageActivity extends Activity
{
	AutoCompleteTextView searchInput;
	private Button searchButton;
	ListView productList;

	/**
	 * Starts at 1 and is package-private so that same-package code can move it; each request asks
	 * for pageSize, 5, rows.
	 */
	int pageNo = 1;
	private int pageSize = 5;
	int total = 0;
	boolean showNetworkToast = true;

	ProductListAdapter productAdapter;
	ArrayAdapter suggestAdapter;
	public String[] suggestions;
	String keyword;

	List products = new ArrayList();

	private ImageView backButton;

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_btn);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchInput = (AutoCompleteTextView) findViewById(R.id.et_search);
		productList = (ListView) findViewById(R.id.product_listview);
	}

	/**
	 * Returns with no request when the keyword is null or "", and sends any other value as given,
	 * spaces included.
	 */
	final void search(String keyword)
	{
		if (keyword == null || "".equals(keyword))
		{
			return;
		}

		HttpRequest client = new HttpRequest(this);
		String url = "http://w.app.example/app/index_searchProduct.do?";
		client.addParam("searchContent", keyword);
		client.addParam("pagec", String.valueOf(pageNo));
		client.addParam("tiaoc", String.valueOf(pageSize));
		client.request(url, "post", new HomeSearchProductCallback(this));
	}

	private void bindListeners()
	{
		productList.setOnItemClickListener(new HomeSearchItemClickListener(this));
		searchInput.setOnItemClickListener(new HomeSuggestionClickListener(this));
		backButton.setOnClickListener(new HomeSearchBackClickListener(this));
		searchButton.setOnClickListener(new HomeSearchButtonClickListener(this));
	}

	private void loadSuggestions()
	{
		HttpRequest request = new HttpRequest(this);
		String url = "http://w.app.example/app/index_fuzzyQueryProductName.do";
		request.request(url, "get", new HomeSearchKeywordCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_search_for_home_page);

		super.onCreate(savedInstanceState);

		initViews();
		// Suggestions are requested once per creation, before the listeners are attached.
		loadSuggestions();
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
		// After finishing on back, the event is still passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}
	
	Handler handler = new HomeSearchHandler(this);
}
