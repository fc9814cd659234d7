/*
 * Applies list load results: message 0 builds a new adapter over the activity's spreads, 1
 * refreshes it after more rows arrive, 2 and 3 show the empty view with retry or no-data text, and
 * 504 to 506 toast a network failure. Cases 2, 3 and 504 to 506 end both the refresh and load-more
 * indicators, since either kind of load may have been running.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.SpreadListAdapter;

/**
 * 推广列表操作处理类
 */
class SpreadListHandler extends Handler {

	final SpreadListActivity activity;

	SpreadListHandler(SpreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载数据
			// A new adapter is needed because RefreshListener replaces the spreads list, and an
			// adapter built on the old list would not see the new one.
			activity.adapter = new SpreadListAdapter(activity, activity.spreads);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.onRefreshComplete();
			break;
		case 1: // 加载更多
			// Needs the adapter created by an earlier message 0.
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 2: // 加载数据失败
			activity.listView.setEmptyView(activity.emptyView);
			activity.emptyText.setText("请触及屏幕重新加载！");
			// Only the failure case makes the empty view tappable, giving a retry through
			// EmptyViewClickListener.
			activity.emptyView.setOnClickListener(new EmptyViewClickListener(this));
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		case 3: // 暂无数据
			activity.listView.setEmptyView(activity.emptyView);
			activity.emptyText.setText("暂无数据！");
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;

		case 504: // 无网络连接
			// Clearing showNetworkToast here means only the first network failure shows a toast.
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;

		case 505: // 网络连接错误
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;

		case 506: // 网络连接超时
			if (activity.showNetworkToast) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.showNetworkToast = false;
			}
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;

		default:
			break;
		}
	}
}
