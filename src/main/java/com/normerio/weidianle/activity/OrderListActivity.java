/*
 * Lists the member's orders filtered by status. onCreate measures the screen width, binds the
 * views, reads the member id through MemberDao and calls loadOrders, which requests the orders for
 * the status at statusIndex and hands the reply to OrderListCallback. Tapping the filter text
 * opens a popup built from STATUS_TEXTS, and choosing an entry changes statusIndex and reloads. An
 * activity result with code 1 also triggers a reload.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.adapter.OrderListAdapter;
import com.normerio.weidianle.adapter.OrderStatus;
import com.normerio.weidianle.adapter.OrderStatusAdapter;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */
public class OrderListActivity extends Activity {
	// 筛选的订单状态及其文字, ""为全部
	static final String[] STATUS_VALUES = {"", "2", "7", "3", "8", "9", "11"};
	/**
	 * STATUS_TEXTS and STATUS_VALUES are parallel arrays indexed by statusIndex, so they must keep
	 * the same length and order. For example, index 1 shows 待付款 and sends the status "2".
	 */
	static final String[] STATUS_TEXTS = {"全部订单", "待付款", "已付款", "已发货", "申请退货中", "退货中", "订单完成"};

	Handler handler = new OrderListHandler(this);
	List orderList = new ArrayList();
	OrderListAdapter orderAdapter;
	ListView orderListView;
	int screenWidth;
	View emptyView;
	TextView emptyText;
	boolean autoRefresh = true;
	TextView statusFilterText;
	String memberId;
	/**
	 * Starts at 0, the empty status value, so the first load is unfiltered.
	 */
	int statusIndex = 0;
	PopupWindow statusPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		orderListView = (ListView) findViewById(R.id.lv_order);
		emptyView = findViewById(R.id.ly_empty_view);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		statusFilterText = (TextView) findViewById(R.id.tv_order_status);
		findViewById(R.id.back_btn).setOnClickListener(new OrderListCloseListener(this));
		statusFilterText.setOnClickListener(new OrderListDropClickListener(this));

		FormFields member = new MemberDao(this).getMember();
		// With no stored member, memberId stays null, and loadOrders still runs.
		if (member != null) {
			memberId = member.getMemberId();
		}
		loadOrders();
	}

	/**
	 * 加载订单(按选中的状态筛选)
	 */
	public void loadOrders() {
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		// The status comes from STATUS_VALUES at statusIndex. For example, index 3 appends
		// orderStatus=3, while index 0 appends an empty value.
		new HttpRequest(this).request("http://shop.example/shop/index_findMemberOrder.do?memberId=" + memberId
				+ "&orderStatus=" + STATUS_VALUES[statusIndex], "get", new OrderListCallback(this));
	}

	/**
	 * 设置筛选文字右侧的箭头图标
	 */
	void setArrowIcon(TextView textView, int drawableRes) {
		// setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken from
		// the drawable's minimum size first.
		Drawable drawable = getResources().getDrawable(drawableRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 弹出订单状态下拉框
	 */
	void showDropDown(View anchor) {
		ArrayList items = new ArrayList();
		for (int i = 0; i < STATUS_TEXTS.length; i++) {
			// A row is flagged as selected when its index equals statusIndex, which marks the
			// current filter in the list.
			items.add(new OrderStatus(R.drawable.ic_order_status, STATUS_TEXTS[i], i == statusIndex));
		}
		View content = getLayoutInflater().inflate(R.layout.popup_order_status, null);
		ListView statusList = (ListView) content.findViewById(R.id.lv_order_status);
		statusList.setAdapter(new OrderStatusAdapter(this, items));
		// The popup is half the screen wide and focusable, so it takes touches and keys itself. A
		// new popup is built on every call and replaces the one held in statusPopup.
		statusPopup = new PopupWindow(content, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Giving the popup a non-null background is what lets a PopupWindow close on outside
		// touches and the back key on older Android versions.
		statusPopup.setBackgroundDrawable(new ColorDrawable(0));
		statusPopup.setTouchInterceptor(new OrderListTouchListener(this));
		statusPopup.setOnDismissListener(new PopupDismissListener(this));
		// The content must be focusable in touch mode for its key listener to receive key events
		// while the popup is showing.
		content.setFocusableInTouchMode(true);
		content.setOnKeyListener(new PopupDismissKeyListener(this, statusPopup));
		statusList.setOnItemClickListener(new OrderStatusItemClickListener(this));
		statusPopup.showAsDropDown(anchor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the list. Any other result, including a cancel, leaves the
		// current list unchanged.
		if (resultCode == 1) {
			loadOrders();
		}
	}
}
