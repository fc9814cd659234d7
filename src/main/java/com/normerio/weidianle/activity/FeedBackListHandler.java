/*
 * Applies the feedback list's load results to the list view on the UI thread. Code 0 builds a new
 * adapter over activity.items and ends a refresh, and 1 tells the existing adapter about appended
 * rows and ends load-more. Code 2 shows a tap-to-retry empty view, 3 shows a no-feedback empty
 * view, and 504 to 506 show one network toast.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.FeedbackAdapter;

/**
 * Deal with messages from handler.
 * Edit the views according message.
 *
 */
class FeedBackListHandler extends Handler {

    final FeedBackListActivity   activity;

    FeedBackListHandler (FeedBackListActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void handleMessage (Message message) {

        switch (message.what) {

            case 0:

                // A fresh adapter is needed because a refresh replaces the items list, so an
                // adapter bound to the old list would show its rows.
                activity.adapter = new FeedbackAdapter(activity, activity.items);

                activity.listView.setAdapter(activity.adapter);
                activity.listView.onRefreshComplete();

                break;

            case 1:

                // Relies on case 0 having created the adapter; new rows were added to the same
                // list it holds.
                activity.adapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();

                break;
            case 2:

                activity.listView.setEmptyView(activity.emptyView);
                activity.emptyText.setText("请触及屏幕重新加载！");
                activity.emptyView.setOnClickListener(new EmptyViewRetryListener(this));

                break;

            case 3:

                activity.listView.setEmptyView(activity.emptyView);
                activity.emptyText.setText("暂无反馈信息！");

                activity.listView.onRefreshComplete();
                // Both are ended since an empty first page may answer either a pull-to-refresh or
                // the first load.
                activity.listView.onLoadMoreComplete();

                break;

            case 504:

                if (activity.showNetworkToast) {

                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast   = false;
                }

                break;

            case 505:

                if (activity.showNetworkToast) {

                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast   = false;
                }

                break;

            case 506:

                if (activity.showNetworkToast) {

                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast   = false;
                }

                break;

        }

    }

}
