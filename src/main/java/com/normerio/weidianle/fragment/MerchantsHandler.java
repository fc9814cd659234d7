/*
 * Runs on the looper of the thread that created it and turns result codes from
 * MerchantsResponseCallback into list updates. Code 0 binds a new adapter for the first page, and
 * 1 refreshes it after more rows were appended. Codes 3, 4 and 504 to 506 show the tap-to-reload
 * empty view with a matching retry listener, and the network codes also toast once while
 * showNetworkToast is true. Every message, unknown codes included, ends the list's refresh and
 * load-more states.
 */
package com.normerio.weidianle.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.MerchantsAdapter;

class MerchantsHandler extends Handler {
	final MerchantsFragment fragment;

	MerchantsHandler(MerchantsFragment merchantsfragment) {
		super();
		fragment = merchantsfragment;
	}

	//处理下载的线程回归发来的更新信息
	//保证下载与更新ui的串行化
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			//初始化列表适配器
			fragment.shopAdapter = new MerchantsAdapter(fragment.getActivity(), fragment.shops);
			fragment.shopListView.setAdapter(fragment.shopAdapter);
			break;
		case 1:
			//更新列表适配器
			fragment.shopAdapter.notifyDataSetChanged();
			break;
		case 3:
			//返回数据有误时的处理
			fragment.shopListView.setEmptyView(fragment.emptyLayout);
			fragment.emptyText.setText("请触及屏幕重新加载！");
			fragment.emptyLayout.setOnClickListener( new MerchantsEmptyRetryListener(this) );
			break;
		case 4:
			//加载数据为空时的处理
			fragment.shopListView.setEmptyView(fragment.emptyLayout);
			fragment.emptyText.setText("请触及屏幕重新加载！");
			fragment.emptyLayout.setOnClickListener( new MerchantsReloadListener(this) );
			break;
		case 504:
			//当前手机没有打开网络
			if (fragment.showNetworkToast == true) {
				Toast.makeText(fragment.getActivity(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
				fragment.showNetworkToast = false;//防止重复显示toast
			}
			fragment.shopListView.setEmptyView(fragment.emptyLayout);
			fragment.emptyText.setText("请触及屏幕重新加载！");
			fragment.emptyLayout.setOnClickListener( new NoNetworkRetryListener(this) );
			break;
		case 505:
			//网络连接发生错误
			if (fragment.showNetworkToast == true) {
				Toast.makeText(fragment.getActivity(), "连接出错啦", Toast.LENGTH_LONG).show();
				fragment.showNetworkToast = false;//防止重复显示toast
			}
			fragment.shopListView.setEmptyView(fragment.emptyLayout);
			fragment.emptyText.setText("请触及屏幕重新加载！");
			fragment.emptyLayout.setOnClickListener( new NetworkErrorRetryListener(this) );
			break;
		case 506:
			//网络连接发生超时
			if (fragment.showNetworkToast == true) {
				Toast.makeText(fragment.getActivity(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				fragment.showNetworkToast = false;//防止重复显示toast
			}
			fragment.shopListView.setEmptyView(fragment.emptyLayout);
			fragment.emptyText.setText("请触及屏幕重新加载！");
			fragment.emptyLayout.setOnClickListener( new NetworkTimeoutRetryListener(this) );
			break;
		}
		//结束列表的刷新和加载状态
		fragment.shopListView.onRefreshComplete();
		fragment.shopListView.onLoadMoreComplete();
	}

}
