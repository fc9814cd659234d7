/*
 * Shows mall products in three tabs, each with its own list field that outlives the view. loadData
 * maps a category code to a list and tab index and posts the request, handing both to a
 * ConsumptionDataCallback along with this fragment. Each onCreateView inflates a new view, binds
 * it and wires the tab clicks. It then loads the first category only while its list is empty, and
 * otherwise sends handler message 0.
 */
package com.normerio.weidianle.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.MallAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionFragment extends Fragment {

	// 布局组件
	ListView mallListView = null;
	MallAdapter mallAdapter = null;
	/**
	 * Lists for tabs 0, 1 and 2; as fields they outlive each inflated view, which is what lets
	 * onCreateView skip reloading.
	 */
	List billList = new ArrayList();
	List dixianList = new ArrayList();
	List withdrawalsList = new ArrayList();
	private RelativeLayout billLayout;
	private RelativeLayout dixianLayout;
	private RelativeLayout withdrawalsLayout;
	TextView billTitle;
	TextView dixianTitle;
	TextView withdrawalsTitle;
	
	private LoadingDialog loadingDialog = null;
	Drawable drawable;

	Handler handler = new ConsumptionTabHandler(this);
	
	Drawable loadDrawable(int id) {

		// Gives the drawable bounds equal to its minimum size, which it needs wherever it is drawn
		// with its own bounds, as with TextView.setCompoundDrawables; the field is overwritten on
		// each call.
		drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		return drawable;
	}
	
	private void setClickListeners() {

		billLayout.setOnClickListener(new ConsumptionCallTabClickListener(this));
		dixianLayout.setOnClickListener(new ConsumptionCashTabClickListener(this));
		withdrawalsLayout.setOnClickListener(new ConsumptionMoneyTabClickListener(this));	
	}

	private void bindViews(View view) {

		mallListView = (ListView) view.findViewById(R.id.listview_mall);
		billLayout = (RelativeLayout) view.findViewById(R.id.rlyt_bill);
		dixianLayout = (RelativeLayout) view.findViewById(R.id.rlyt_dixian);
		withdrawalsLayout = (RelativeLayout) view.findViewById(R.id.rlyt_withdrawals);
		billTitle = (TextView) view.findViewById(R.id.tv_title_bar_bill);
		dixianTitle = (TextView) view.findViewById(R.id.tv_title_bar_dixian);
		withdrawalsTitle = (TextView) view.findViewById(R.id.tv_title_bar_withdrawals);
	}

	/**
	 * 加载一个分类（001001 话费、001002 抵现、001003 提现）的商品，放进该分类的列表后切到它的标签
	 */
	void loadData(String whichMenu) {

		// Unknown codes fall through to the bill list and tab 0; for example, "001003" selects
		// withdrawalsList and tab 2.
		List list = billList;
		int tab = 0;
		if ("001002".equals(whichMenu)) {
			list = dixianList;
			tab = 1;
		} else if ("001003".equals(whichMenu)) {
			list = withdrawalsList;
			tab = 2;
		}
		HttpRequest httpRequest = new HttpRequest(getActivity());
		httpRequest.addParam("categoryCode", whichMenu);
		// The callback receives this fragment together with the chosen list and tab index.
		httpRequest.request("http://api.shop.example/app/index_selectMallProductByCategory.do", "post",
				new ConsumptionDataCallback(this, list, tab));
	}
	
	final void showLoading() {
		
		// A dialog that already exists is shown again rather than rebuilt.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
			loadingDialog.setMessage("正在加载，请稍后...");
		}
		loadingDialog.show();
	}
	
	final void hideLoading() {

		// Does nothing when no dialog exists; clearing the field makes the next showLoading build
		// a new dialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mall, container, false);
		// 刷新页面
		if (mallAdapter != null)
			mallAdapter.notifyDataSetChanged();

		bindViews(view);
		setClickListeners();

		// Data loads only while billList is empty; otherwise message 0 shows the loaded billList in the new view.
		if (billList.size() <= 0) {
			loadData("001001");
		} else {
			handler.sendEmptyMessage(0);
		}

		return view;
	}

}
