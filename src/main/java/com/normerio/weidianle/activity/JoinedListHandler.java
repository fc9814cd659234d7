/*
 * Applies JoinedListResponseCallback's outcomes to JoinedListActivity's list. A first page gets a
 * new JoinedListAdapter over activity.items, while a later page only notifies the existing
 * adapter. The failure and no-data states show the empty view and end both the refresh and
 * load-more indicators, so neither keeps spinning.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.JoinedListAdapter;

/**
 * 代理列表操作处理类
 */
class JoinedListHandler extends Handler {

	final JoinedListActivity activity;

	JoinedListHandler(JoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载数据
			activity.adapter = new JoinedListAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.onRefreshComplete();
			break;
		case 1: // 加载更多
			// This relies on case 0 having already set adapter.
			activity.adapter.notifyDataSetChanged();
			activity.listView.onLoadMoreComplete();
			break;
		case 2: // 加载数据失败
			activity.listView.setEmptyView(activity.emptyView);
			activity.emptyText.setText("加载数据失败，请稍后重试！");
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
			// Network failures show a toast only once while firstLoad is true, and they leave the
			// list indicators as they are.
			if (activity.firstLoad) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 505: // 网络连接错误
			if (activity.firstLoad) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 506: // 网络连接超时
			if (activity.firstLoad) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		default:
			break;
		}
	}
}
