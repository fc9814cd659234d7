/*
 * Applies league-list results to LeagueActivity. Data gets a new LeagueAdapter over
 * activity.items, and no data shows the empty view with a no-data text. The network codes show a
 * toast only once, while firstLoad is true.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.LeagueAdapter;

/**
 * 我的联盟：0 显示盟友列表，1 暂无盟友，504-506 网络状态。
 */
class LeagueHandler extends Handler {
	final LeagueActivity activity;

	LeagueHandler(LeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each data message builds a new adapter rather than refreshing an old one.
			activity.listView.setAdapter(new LeagueAdapter(activity, activity.items));
			break;
		case 1:
			activity.listView.setEmptyView(activity.emptyView);
			activity.emptyText.setText("暂无数据！");
			break;
		case 504:
			// Once the first toast is shown firstLoad is false, so later network failures stay
			// silent.
			if (activity.firstLoad) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 505:
			if (activity.firstLoad) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 506:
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
