/*
 * Applies order-list results on the UI thread. Code 0 attaches a new OrderListAdapter over
 * orderList, sized with the screen width. Code 2 shows the empty view with a "no orders" text.
 * Codes 504, 505 and 506 show network toasts. Those three read and clear autoRefresh, so repeated
 * network failures produce one toast until that flag is set again.
 */
package com.normerio.weidianle.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.adapter.OrderListAdapter;

/**
 * "订单"页面消息处理句柄OrderListHandler
 */
@SuppressLint("HandlerLeak") class OrderListHandler extends Handler
{
    private final OrderListActivity activity;
	
	/**
	 * 构造方法OrderListHandler(订单消息处理句柄)
	 * @param activity OrderListActivity
     */
	OrderListHandler(OrderListActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数handleMessage: 处理消息
	 * @param msg Message
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// A new adapter is built for every code 0 instead of refreshing the existing one.
				this.activity.orderAdapter = new OrderListAdapter(this.activity,this.activity,this.activity.orderList,this.activity.screenWidth);
				this.activity.orderListView.setAdapter(this.activity.orderAdapter);
				break;
			case 2:
				this.activity.orderListView.setEmptyView(this.activity.emptyView);
				this.activity.emptyText.setText("暂无订单！");
				break;
			case 504:
				if (this.activity.autoRefresh)
				{
					Toast.makeText(this.activity,"您没有打开网络哦",Toast.LENGTH_LONG).show();
					this.activity.autoRefresh = false;
				}
				break;
			case 505:
				if (this.activity.autoRefresh)
				{
					Toast.makeText(this.activity,"连接出错啦",Toast.LENGTH_LONG).show();
					this.activity.autoRefresh = false;
				}
				break;
			case 506:
				if (this.activity.autoRefresh)
				{
					Toast.makeText(this.activity,"网络有点拥堵，请稍后再试",Toast.LENGTH_LONG).show();
					this.activity.autoRefresh = false;
				}
				break;
		}
	}
}
