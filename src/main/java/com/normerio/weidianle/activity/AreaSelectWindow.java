/*
 * Lets the user pick a city and then a district, in a window stretched to full screen. onCreate
 * sets up the views and shows the saved district from the "location_city" preferences, or "未定位到"
 * if none is saved. It attaches the side-bar, list-item and search listeners, then requests all
 * cities, and AreaSelectZoneCallback receives them. parseCities turns the JSON array into
 * ContactInfo items grouped by pinyin initial, and filterCities narrows and sorts them for the
 * adapter. loadCounties fetches one city's districts, and saveLocation stores the chosen province,
 * city and district in the same preferences.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SortCountryAdapter;
import com.normerio.weidianle.model.ContactInfo;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.PinyinComparator;
import com.normerio.weidianle.tool.PinyinConverter;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.DistrictDialog;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class: AreaSelectWindow
 *
 * Remark: 城市、区县选择页
 */
public class AreaSelectWindow extends Activity implements OnClickListener{
	// 城市列表控件
	ListView cityListView;
	// 城市选项适配器
	SortCountryAdapter cityAdapter;
	// 城市列表集合
	List cityList;

	private SideBar sideBar;
	private TextView dialogView;
	private ClearEditText searchEdit;

	private PinyinComparator pinyinComparator;

	DistrictDialog districtDialog;
	//定位地址
	private TextView positionView;
	
	//标识是否允许提交
	boolean enabled = true;
	
	private PinyinConverter pinyinHelper;

	/**
	 * Package-visible, so the handler and callbacks in this package can fill and read it.
	 */
	List districtList = new ArrayList();

	// 处理消息
	Handler handler = new AreaSelectHandler(this);

	/**
	 * 解析城市列表
	 */
	List parseCities(JSONArray cityArray){
		// Builds a new list on every call. Each opt(i) result is cast to JSONObject, so a
		// non-object entry throws.
		List cityList = new ArrayList();


		for (int i = 0; i < cityArray.length(); ++i){
			ContactInfo contactData = new ContactInfo();
			JSONObject cityData = (JSONObject) cityArray.opt(i);

			// 城市代码
			contactData.setZoneId(cityData.optString("zoneId"));
			// 城市名称
			contactData.setCityName(cityData.optString("zoneName"));

			//解析拼音首字母
			String firstLetter = pinyinHelper.toPinyin(cityData.optString("zoneName")).
					substring(0, 1).toUpperCase();
			// The first pinyin character is upper-cased, so if toPinyin returns "beijing" the sort
			// letter is "B". Any first character outside A–Z, such as a digit, is grouped under
			// "#".
			if(firstLetter.matches("[A-Z]")){
				contactData.setSortLetter(firstLetter.toUpperCase());
			}else{
				contactData.setSortLetter("#");
			}
			cityList.add(contactData);
		}

		return cityList;
	}

	private void initViews(){
		// 获取定位城市
		final SharedPreferences preferences = getSharedPreferences("location_city", Context.MODE_PRIVATE);
		// An empty default means "no saved district", which the length check below relies on.
		String city = preferences.getString("district", "");

		//定位城市
		positionView = (TextView) findViewById(R.id.tv_my_position);
		//转拼音类
		pinyinHelper = PinyinConverter.getInstance();
		//按拼音排序
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogView = (TextView) findViewById(R.id.dialog1);
		searchEdit = (ClearEditText) findViewById(R.id.et_search);
		cityListView = (ListView) findViewById(R.id.country_lvcountry);

		// The side bar shows the touched letter in dialogView while the user drags over it.
		sideBar.setTextView(dialogView);
		// 设置选中城市为定位城市
		if (city.length() > 0){
			positionView.setText(city);
		}else{
			positionView.setText("未定位到");
		}
	}

	/**
	 * 加载所选择的城市所辖区县
	 */
	void loadCounties(String cityId){
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		// Fetches the districts for the given cityId with a GET. AreaSelectZoneResponseCallback
		// handles the reply.
		new HttpRequest(this).request("http://api.shop.example/app/index_findCountryList.do"
						+ "?cityId=" + cityId, "get", new AreaSelectZoneResponseCallback(this));
	}

	/**
	 * 保存所选省、市、县的名称
	 */
	final void saveLocation(String province, String city, String district){
		SharedPreferences preferences = getSharedPreferences("location_city", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("province", province);
		editor.putString("city", city);
		editor.putString("district", district);

		// commit writes synchronously, so the values are stored by the time saveLocation returns,
		// and initViews reads the district on the next open.
		editor.commit();
	}

	/**
	 * 加载城市列表
	 */
	private void loadCities(){
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		new HttpRequest(this).request("http://api.shop.example/app/"
						+ "index_findAllCityList.do",
				"get", new AreaSelectZoneCallback(this));
	}

	/**
	 * 根据城市名或城市拼音过滤城市
	 */
	final void filterCities(String filterString){
		List resultList = new ArrayList();

		// An empty filter reuses cityList itself, so the sort below reorders cityList in place and
		// the adapter gets that same list.
		if (TextUtils.isEmpty(filterString)){
			resultList = cityList;
		}
		else{
			resultList.clear();
			for (ContactInfo cityData : (List<ContactInfo>) cityList){
				String cityName = cityData.getCityName();
				// A city matches if its name contains the filter anywhere or its pinyin starts
				// with it. If toPinyin gives "shanghai" for a city, the filter "sh" matches it.
				if (cityName.indexOf(filterString) != -1
						||pinyinHelper.toPinyin(cityName).
								startsWith(filterString)){
					resultList.add(cityData);
				}
			}
		}

		// Sorting after filtering keeps each result grouped by sort letter for the side bar.
		Collections.sort(resultList, pinyinComparator);
		cityAdapter.setItems(resultList);
	}

	private void bindListeners(){
		sideBar.setOnTouchingLetterChangedListener(new AreaSelectSectionListener(this));
		cityListView.setOnItemClickListener(new AreaSelectItemClickListener(this));
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		// Only back_btn is handled, and any other id does nothing.
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
		}
	}

	// 初始化界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.alert_dialog);
		// The layout is the alert_dialog resource. setLayout makes the window fill the screen in
		// both directions instead of wrapping its content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		initViews();
		bindListeners();

		// 加载城市列表
		this.loadCities();
	}
}
