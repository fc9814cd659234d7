/*
 * Turns the numeric codes posted by RebatesListResponseCallback into updates on the rebate list.
 * Codes 0 and 1 show a loaded page, 2 and 3 show the empty view, and 504 to 506 show network
 * toasts. Codes 0 and 1 each stop only the spinner they belong to; every other code stops both.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.RebatesAdapter;

class RebatesListHandler extends Handler {
    final RebatesListActivity activity;

    RebatesListHandler(RebatesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // First page: a new adapter is built over the activity's current rebateList and
                // set on the list.
                activity.rebatesAdapter = new RebatesAdapter(activity, activity.rebateList);
                activity.listView.setAdapter(activity.rebatesAdapter);
                activity.listView.onRefreshComplete();
                break;
            case 1:
                // Later pages were appended to the same list the adapter already holds, so a
                // notify is enough; this relies on an earlier message 0 having created the
                // adapter.
                activity.rebatesAdapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                break;
            case 2:
                activity.listView.setEmptyView(activity.emptyView);
                activity.emptyText.setText("请触及屏幕重新加载！");
                // A new retry listener replaces any earlier one each time; tapping the empty view
                // calls loadRebates again.
                activity.emptyView.setOnClickListener(new RebatesListRetryListener(this));
                // Both spinners are stopped because this code can follow either a refresh or a
                // load-more request.
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
            case 3:
                activity.listView.setEmptyView(activity.emptyView);
                activity.emptyText.setText("暂无数据！");
                // 暂无加载更多
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
            case 504:
                // showNetworkToast lets only one network toast through; once it is false, later
                // 504, 505 or 506 codes only stop the spinners until the activity sets it back to
                // true.
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
            case 505:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
            case 506:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                break;
        }
    }
}
