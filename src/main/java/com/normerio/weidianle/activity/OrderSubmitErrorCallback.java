/*
 * Reports only network failures of an order-submit request to mainHandler: null or "networkError"
 * posts 505, "networkNone" posts 504 and "networkTimeout" posts 506. Any other reply posts
 * nothing, and the loading dialog is not touched here.
 */
package com.normerio.weidianle.activity;

import com.normerio.weidianle.tool.ResponseCallback;

/**
 * "提交订单"页面服务响应回调接口OrderSubmitErrorCallback
 */
class OrderSubmitErrorCallback implements ResponseCallback
{
    private final OrderSubmitActivity activity;

	/**
	 * 构造方法OrderSubmitErrorCallback(订单提交失败回调接口)
	 * @param activity OrderSubmitActivity
     */
	OrderSubmitErrorCallback(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数onResponse: 响应回调函数
	 * @param response String
	 */
	@Override
	public void onResponse(String response)
	{
		if (response == null)
		{
			this.activity.mainHandler.sendEmptyMessage(505);
		}
		else if (response.equals("networkNone"))
		{
			this.activity.mainHandler.sendEmptyMessage(504);
    	}
		else if (response.equals("networkError"))
		{
			this.activity.mainHandler.sendEmptyMessage(505);
    	}
    	else if (response.equals("networkTimeout"))
		{
			this.activity.mainHandler.sendEmptyMessage(506);
    	}
	}
}
