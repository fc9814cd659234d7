/*
 * Shows the ranking list, or its empty state, from the codes the ranking callback sends. Code 1001
 * wraps rankingList in a new RankingAdapter. Code 1002 shows the empty layout with a no-data text.
 * Code 1 shows it with a retry text and makes the layout clickable. Codes 504 to 506 give a
 * network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.RankingAdapter;

class UserRankingHandler extends Handler {
    final UserRankingActivity activity;

    UserRankingHandler(UserRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.listView.setEmptyView(activity.emptyLayout);
                activity.emptyText.setText("请触及屏幕重新加载！");
                // The retry listener receives this handler, not the activity, and reaches the
                // activity through the handler's activity field. Each code 1 installs a new
                // listener in place of the old one.
                activity.emptyLayout.setOnClickListener(new UserRankingRetryListener(this));
                break;
            case 504:
                // showNetworkToast lets only the first network failure show a toast. Any of 504, 505 or
                // 506 clears it.
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "您没有打开网络哦",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 506:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 505: // 网络错误
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "连接出错啦",
                            Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 1001: // 加载成功
                // The adapter is built over the list the callback filled before it sent 1001.
                activity.rankingAdapter = new RankingAdapter(activity.rankingList, activity);
                activity.listView.setAdapter(activity.rankingAdapter);
                break;
            case 1002: // 加载无数据
                activity.listView.setEmptyView(activity.emptyLayout);
                activity.emptyText.setText("暂无数据！");
                break;
        }
    }
}
